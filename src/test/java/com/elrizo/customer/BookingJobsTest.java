package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.ErrorMessageActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.model.User;
import com.elrizo.customer.view.SnappingRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.LocalDateTime;

import stubserver.ElriZoServer;

/** Fare estimate (J7), promo code (J8), booking a driver now or later (J9), from the home screen. */
@Config(qualifiers = "w411dp-h891dp")
public class BookingJobsTest extends AppTest {

    private LaunchBaseDrawerActivity home;

    /** Frames come as the clock moves, so a loading animation doesn't keep the looper busy. */
    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Home from the launcher for a signed-in user at Cubbon Park, its ETA shown, the pickup there if pickHere. */
    private void home(String mobile, boolean pickHere) throws Exception {
        signedInUser(mobile, "Meera");
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup().get();
        waitFor(() -> home.getEtaLayout().getVisibility() == View.VISIBLE);
        idle(1000);
        if (pickHere) {
            home.findViewById(R.id.mapPointer).performClick();
            idle(1500);
        }
    }

    private void home(String mobile) throws Exception {
        home(mobile, true);
    }

    /** Taps a booking button, then waits for the first estimate and closes its rules. */
    private String review(String button) throws Exception {
        tap(home.findViewById(R.id.bookingButtonsView), button);
        idle(1500);
        return reviewed();
    }

    private String reviewed() throws Exception {
        waitFor(() -> fare().startsWith("₹") && fare().length() > 2);
        waitFor(BookingJobsTest::dialogShowing);
        idle(1500); // the slider moves to the default usage, which is then priced
        assertNotNull(find(dialog(), "5% service tax on the fare"));
        tap(dialog(), "Close");
        idle(500);
        return fare();
    }

    private String fare() {
        return ((TextView) home.findViewById(R.id.fareEstimateText)).getText().toString();
    }

    private static boolean dialogShowing() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing();
    }

    private static View dialog() throws Exception {
        waitFor(BookingJobsTest::dialogShowing);
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    private static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(100);
    }

    private static String message() throws Exception {
        Intent shown = nextStarted();
        assertEquals(ErrorMessageActivity.class.getName(), shown.getComponent().getClassName());
        return shown.getStringExtra("error_message");
    }

    /** Requests the driver; the booking the new home card shows, as the server holds it. */
    private ElriZoServer.Booking requestDriver() throws Exception {
        tap(home.findViewById(R.id.reviewDetailsView), "Request driver");
        waitFor(() -> AppController.getInstance().getActiveCardsResponse() != null
                && AppController.getInstance().getActiveCardsResponse().getBookings().size() == 1);
        return server.booking(AppController.getInstance().getActiveCardsResponse().getBookings().get(0).getBookingId());
    }

    @Test
    public void fareEstimateFollowsTheUsageSlider() throws Exception {
        home("9876512001");
        String fare = review("Book now");
        home.findViewById(R.id.fareDetails).performClick();
        waitFor(() -> find(dialog(), fare) != null && find(dialog(), "Total fare") != null);
        tap(dialog(), "Close");
        RecyclerView slider = home.findViewById(R.id.driveEstimateRecyclerView);
        slider.smoothScrollBy(slider.getChildAt(0).getWidth() * 2, 0); // an hour more
        waitFor(() -> !fare().equals(fare) && !fare().equals("₹0"));
        idle(500);
        assertTrue(Integer.parseInt(fare().substring(1)) > Integer.parseInt(fare.substring(1)));
        home.findViewById(R.id.fareDetails).performClick();
        waitFor(() -> find(dialog(), fare()) != null);
    }

    /** The review of a one-way drive from Cubbon Park to Indiranagar, picked from the drop search; its fare. */
    private String oneWayReview(String mobile) throws Exception {
        home(mobile, false);
        tap(home.findViewById(R.id.tripTypeBar), "One Way");
        idle(600);
        home.findViewById(R.id.mapPointer).performClick();
        idle(600);
        home.getDestinationAddressSearchView().findViewById(R.id.view_search_bar).performClick();
        idle(1500);
        for (char c : "Indira".toCharArray()) {
            ((TextView) home.findViewById(R.id.destinationEditText)).append(String.valueOf(c));
        }
        RecyclerView suggestions = home.findViewById(R.id.autocompleteRecyclerView);
        waitFor(() -> suggestions.getChildCount() > 0 && find(suggestions.getChildAt(0), "100 Feet Road") != null);
        Thread.sleep(1000); // the list takes taps a second after it is made, by the wall clock
        suggestions.getChildAt(0).performClick();
        idle(1500);
        return review("Book now");
    }

    private String sliderUsage() {
        View centre = ((SnappingRecyclerView) home.findViewById(R.id.driveEstimateRecyclerView)).getCenterView();
        return ((TextView) centre.findViewById(R.id.estimateHour)).getText().toString();
    }

    @Test
    public void oneWayIsPricedAndBookedAtTheUsageTheSliderShows() throws Exception {
        oneWayReview("9876512008");
        assertEquals("2", sliderUsage()); // the server's estimate, within the slider's range
        assertEquals(120, requestDriver().estimatedMinutes);
    }

    @Test
    public void aOneWayUsageMoveIsPricedAfterTheServersEstimate() throws Exception {
        String twoHours = oneWayReview("9876512009"); // the slider was moved to the estimate, its first item
        RecyclerView slider = home.findViewById(R.id.driveEstimateRecyclerView);
        slider.smoothScrollBy(slider.getChildAt(0).getWidth(), 0); // the person's first move
        waitFor(() -> !fare().equals(twoHours) && !fare().equals("₹0"));
        assertEquals("2.5", sliderUsage());
    }

    /** The review's promo dialog, with the code typed and Apply tapped; gives the code's field. */
    private TextView applyPromo(String mobile, String promo) throws Exception {
        home(mobile);
        review("Book now");
        tap(home.findViewById(R.id.reviewDetailsView), "Promo code");
        TextView code = dialog().findViewById(R.id.promoCodeEditText);
        code.setText(promo);
        tap(dialog(), "Apply");
        return code;
    }

    @Test
    public void promoCodeIsAppliedAndRemoved() throws Exception {
        applyPromo("9876512002", "first50");
        assertEquals("FIRST50 applied: 50% off up to ₹150 on your first drive", message());
        assertFalse(dialogShowing());
        assertEquals("FIRST50", ((TextView) home.findViewById(R.id.appliedPromoCode)).getText().toString());
        home.findViewById(R.id.clearPromoButton).performClick();
        tap(dialog(), "Remove promo code");
        assertEquals(View.GONE, home.findViewById(R.id.promoCodeAppliedSection).getVisibility());
        assertEquals(null, requestDriver().promoCode);
    }

    @Test
    public void anUnknownPromoCodeIsRefusedInTheDialog() throws Exception {
        TextView code = applyPromo("9876512003", "nosuch");
        waitFor(() -> code.getText().length() == 0);
        assertEquals("Enter a valid promo code", code.getHint().toString());
        assertTrue(dialogShowing());
    }

    @Test
    public void bookNowMakesAPendingBookingWithACardOnHome() throws Exception {
        home("9876512004");
        review("Book now");
        ElriZoServer.Booking booking = requestDriver();
        assertEquals("pending", booking.status);
        assertEquals("round_trip", booking.type);
        assertEquals("Cubbon Park, Kasturba Road, Bangalore", booking.pickupAddress);
        assertTrue(booking.pickNow);
        assertEquals(240, booking.estimatedMinutes); // the app-config's default usage, 4 h
        View card = home.findViewById(R.id.view_pager);
        waitFor(() -> find(card, "Cubbon Park, Kasturba Road, Bangalore") != null && find(card, "Round Trip") != null);
    }

    @Test
    public void bookLaterAsksTheTimeAndBooksForIt() throws Exception {
        home("9876512005");
        clearOfQuarterHour();
        tap(home.findViewById(R.id.bookingButtonsView), "Book later");
        // The picker opens at the earliest time the pickup offset allows, a quarter hour on.
        View picker = dialog();
        idle(1000); // the day strip moves to the picked day half a second after it opens
        tap(picker, "Next");
        reviewed();
        ElriZoServer.Booking booking = requestDriver();
        // The offset day, five cells to the strip with it in the middle, at the wheels' time.
        assertFalse(booking.pickNow);
        assertTrue(booking.pickup.isAfter(LocalDateTime.now().plusMinutes(59)));
        assertTrue(booking.pickup.isBefore(LocalDateTime.now().plusMinutes(76)));
    }

    @Test
    public void aPickLaterTimeTooSoonIsRefused() throws Exception {
        home("9876512006");
        tap(home.findViewById(R.id.bookingButtonsView), "Book later");
        View picker = dialog();
        pickAnHourOnRoundedDown(picker);
        tap(picker, "Next");
        assertEquals("Please select a time 1 hour(s) after the current time", message());
        assertTrue(dialogShowing());
    }

    @Test
    public void noDriverForTheCarTypeOffersToBookLater() throws Exception {
        home("9876512007");
        tap(home.findViewById(R.id.selectDriveDetailsLayout), "Automatic");
        review("Book now");
        // Meanwhile the one driver of automatic cars near Cubbon Park takes another drive.
        User other = new User();
        other.setUserId(server.addCustomer("9876512099", "Other", "other@mail.example").id);
        other.setMobile("9876512099");
        server.assignDriver(TrackBookingJobsTest.book(other, "classic", ""), "101");
        tap(home.findViewById(R.id.reviewDetailsView), "Request driver");
        View noDrivers = dialog();
        assertNotNull(find(noDrivers, "No driver is free for this car type now. Book it for later?"));
        assertTrue(((TextView) noDrivers.findViewById(R.id.carType)).getText().toString().startsWith("Automatic"));
        tap(noDrivers, "Yes");
        assertNotNull(dialog().findViewById(R.id.hourWheelView));
    }
}
