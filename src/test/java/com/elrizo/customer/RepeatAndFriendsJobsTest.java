/*
 * Robolectric tests for sharing a booking with friends from the phone's contacts and for repeating
 * a past drive. A content provider registered under the contacts authority answers every query
 * with the rows in CONTACTS, which each test fills before the friends screen loads them. Frames
 * are paused by default so layout runs only when the test allows it, and repeat() unpauses them
 * only while the review screen is built. Helpers shared with TrackBookingJobsTest book, click by
 * text and read messages, and shownBooking() maps the app's first active card to the server's
 * record, so assertions check the request the app actually sent.
 */
package com.elrizo.customer;

import static com.elrizo.customer.TrackBookingJobsTest.book;
import static com.elrizo.customer.TrackBookingJobsTest.click;
import static com.elrizo.customer.TrackBookingJobsTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrizo.customer.activity.AddFriendsActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.ReviewActivity;
import com.elrizo.customer.fragment.MyDrivePastFragment;
import com.elrizo.customer.fragment.MyDrivesFragment;
import com.elrizo.customer.model.User;
import com.elrizo.customer.util.ResideMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.ElriZoServer;

/** Sharing a booking with friends from the phone's contacts (J10), repeating a past drive (J20). */
@Config(qualifiers = "w411dp-h891dp")
public class RepeatAndFriendsJobsTest extends AppTest {

    /** The phone's contacts (name, number). */
    static final List<String[]> CONTACTS = new ArrayList<>();

    /**
     * Stands in for the contacts provider: query ignores the uri, selection and sort order and
     * returns every row of CONTACTS in the caller's columns.
     */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns); // id, name, photo, number, normalized number
            for (int i = 0; i < CONTACTS.size(); i++) {
                // Ids start at 1, the photo is null and the normalized number is the number with
                // +91 in front, so a number N becomes +91N.
                rows.addRow(new Object[] {i + 1, CONTACTS.get(i)[0], null, CONTACTS.get(i)[1], "+91" + CONTACTS.get(i)[1]});
            }
            return rows;
        }
        /**
         * Writes change nothing; only reads are served.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void framesWithTheClock() {
        // With the choreographer paused, frames do not run on their own, so layout happens only
        // where the test lets it.
        ShadowChoreographer.setPaused(true);
        // CONTACTS is static and outlives a test, so it is emptied before each one.
        CONTACTS.clear();
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Creating the provider with the contacts authority routes content queries for that
        // authority to PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create(info);
    }

    static LaunchBaseDrawerActivity home() throws Exception {
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        LaunchBaseDrawerActivity home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup().get();
        // isShown needs the ETA layout and all its parents to be visible, not only the layout
        // itself.
        waitFor(() -> home.getEtaLayout().isShown());
        idle(1000);
        return home;
    }

    /** Picks Share on the service bar (its third place): the app opens the friends screen. */
    static AddFriendsActivity shareService(LaunchBaseDrawerActivity home) throws Exception {
        View bar = home.findViewById(R.id.psb_hor);
        // A touch up at five sixths of the width lands in the middle of the third of three equal
        // places; for a 600 px bar that is x = 500.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 5 / 6f, 10, 0));
        idle(600);
        // READ_CONTACTS is granted before the friends screen is built, so it loads contacts
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class, nextStarted()).setup().get();
        idle(1000);
        return add;
    }

    static void tapContact(AddFriendsActivity add, int position) {
        ListView contacts = add.findViewById(R.id.contactListView);
        // populateItems lays out the list's rows so getChildAt returns them; position is a child
        // index, so it works only for rows that are laid out.
        shadowOf(contacts).populateItems();
        contacts.getChildAt(position).findViewById(R.id.selected_image).performClick();
    }

    @Test
    public void friendsFromContactsAndATypedNumberGoWithTheBooking() throws Exception {
        signedInUser("9876513001", "Nila");
        CONTACTS.add(new String[] {"Anu", "9811111111"});
        CONTACTS.add(new String[] {"Bala", "9822222222"});
        LaunchBaseDrawerActivity home = home();
        AddFriendsActivity add = shareService(home);
        // Each contact row shows the name with the normalized number from PhoneBook below it.
        assertTrue(screen(add).contains("Bala\n   +919822222222"));
        tapContact(add, 0);
        tapContact(add, 1);
        ((EditText) add.findViewById(R.id.bottomEditMobileNumber)).setText("9833333333");
        // The notify image adds the typed number as a third friend beside the two contacts.
        add.findViewById(R.id.bottomNumberNotifyImage).performClick();
        assertEquals("3 FRIENDS", text(add, R.id.toolbarTitle));
        add.findViewById(R.id.doneButton).performClick();

        // Done returns to home, where the share button shows the friend count.
        assertEquals("3", text(home.getShareFab(), R.id.friendCount));
        home.findViewById(R.id.mapPointer).performClick();
        idle(1500);
        click(home.findViewById(R.id.bookingButtonsView), "Book now");
        idle(1500);
        click(home.findViewById(R.id.reviewDetailsView), "Request driver");
        ElriZoServer.Booking booked = shownBooking();
        assertEquals("share", booked.service);
        // The friends go to the server in the order they were added: the two contacts first, then
        // the typed number.
        assertEquals("[9811111111, 9822222222, 9833333333]", booked.friends.stream().map(f -> f.get("number")).collect(Collectors.toList()).toString());
    }

    @Test
    public void withNoContactsTheNumberIsAskedFor() throws Exception {
        signedInUser("9876513012", "Lakshmi");
        AddFriendsActivity add = shareService(home());
        // With no contacts, the screen shows only the number entry.
        assertEquals(View.VISIBLE, add.findViewById(R.id.numberLayout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.contactLayout).getVisibility());
    }

    @Test
    public void aNinthFriendIsRefused() throws Exception {
        signedInUser("9876513002", "Tara");
        for (int i = 1; i <= 9; i++) {
            // Nine contacts with numbers ending 11 to 19; for i = 1 the suffix is 10 + 1, giving
            // "11".
            CONTACTS.add(new String[] {"Friend " + i, "98444444" + (10 + i)});
        }
        AddFriendsActivity add = shareService(home());
        for (int i = 0; i < 9; i++) {
            tapContact(add, i);
        }
        // The ninth tap is refused with a message, and done keeps eight friends.
        assertEquals("You can add up to 8 friends", message());
        add.findViewById(R.id.doneButton).performClick();
        assertEquals(8, AppController.getInstance().getContactsCount());
    }

    /** A past drive for the user: Cubbon Park to Koramangala, then driven, paid and rated. */
    static void pastDrive(User user) throws Exception {
        String past = book(user, "elite", "");
        server.booking(past).type = "round_trip"; // repeated with the usage its slider shows
        server.assignDriver(past, "101");
        server.startTrip(past);
        server.endTrip(past);
        server.collectCash(past);
        // Rating through REST completes the past drive so it is listed as finished.
        post("/app/rate-drive/", "user_id=" + user.getUserId() + "&booking_id=" + past + "&rating=5&comments=&feedback_reason=");
    }

    /** The past drive repeated from My Drives: its review screen, at the soonest time, once the fare shows. */
    static ActivityController<ReviewActivity> repeat(LaunchBaseDrawerActivity home) throws Exception {
        // My Drives from the side menu, the past drive's row opened, and its repeat.
        home.getResideMenu().getMenuItems(ResideMenu.DIRECTION_LEFT).get(1).performClick();
        // A one-element array lets the wait lambda keep the list it found for use after the wait.
        RecyclerView[] drives = new RecyclerView[1];
        waitFor(() -> MyDrivePastFragment.getInstance() != null && MyDrivePastFragment.getInstance().getView() != null
                && (drives[0] = MyDrivePastFragment.getInstance().getView().findViewById(R.id.recycleView)).getChildCount() > 0);
        View row = drives[0].getChildAt(0);
        // The row's content is opened before its repeat action is tapped.
        row.findViewById(R.id.layout_content).performClick();
        idle(100);
        clearOfQuarterHour();
        row.findViewById(R.id.repeat_drive).performClick();
        ShadowChoreographer.setPaused(false); // the screen is laid out before the estimate it asks for comes back
        ActivityController<ReviewActivity> screen = Robolectric.buildActivity(ReviewActivity.class, nextStarted()).setup();
        ShadowChoreographer.setPaused(true);
        idle(1000);
        // The first date and time asked: the soonest the dialog offers.
        AlertDialog when = ShadowAlertDialog.getLatestAlertDialog();
        // Next accepts the preselected date and time, which is the soonest the dialog offers.
        when.findViewById(R.id.nextButtonTextView).performClick();
        waitFor(() -> !when.isShowing());
        ReviewActivity review = screen.get();
        TextView fare = review.findViewById(R.id.fareEstimateText);
        // The fare must be a rupee sign followed by at least two digits with a non-zero first
        // digit, so "₹450" matches while "₹0" or "₹5" does not.
        waitFor(() -> fare.getText().toString().matches("₹[1-9]\\d+"));
        return screen;
    }

    @Test
    public void aPastDriveIsRepeatedWithAnotherCarAPromoAndAWallet() throws Exception {
        User user = signedInUser("9876513003", "Rani");
        pastDrive(user);
        String wallet = "wallet=mobikwik&user_id=" + user.getUserId();
        post("/fp/init-connect/", wallet);
        post("/fp/verify-connect/", wallet + "&otp=" + server.walletOtpFor(user.getUserId(), "mobikwik"));
        LaunchBaseDrawerActivity home = home();
        ActivityController<ReviewActivity> screen = repeat(home);
        ReviewActivity review = screen.get();
        // The same usage asked twice at once: the second answer finds the requests cleared by the first.
        review.calculateFareEstimate("4", false);
        review.calculateFareEstimate("4", false);
        idle(1500);

        // The car type dialog opens on the drive's car; after the wait, Automatic is picked and
        // confirmed.
        review.findViewById(R.id.selectedCarTypeSection).performClick();
        idle(1500); // the dialog scrolls to the drive's car half a second after it opens
        View cars = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        click(cars, "Automatic");
        idle(300);
        cars.findViewById(R.id.okayButtonTextView).performClick();
        assertEquals("Automatic - Sedan", text(review, R.id.selectedCarType));
        idle(600);

        review.findViewById(R.id.promoCode).performClick();
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        EditText code = promo.findViewById(R.id.promoCodeEditText);
        code.setText("MONSOON"); // a code the server refuses for this date: asked again
        promo.findViewById(R.id.applyButtonTextView).performClick();
        // A refused code leaves an error hint and an empty field, ready for another try.
        waitFor(() -> "Enter a valid promo code".equals(String.valueOf(code.getHint())) && code.getText().length() == 0);
        code.setText("elite100");
        promo.findViewById(R.id.applyButtonTextView).performClick();
        // An accepted code is reported in a message that names the code in upper case and the
        // discount.
        assertEquals("ELITE100 applied: ₹100 off an Elite drive in Bangalore", message());
        idle(600);

        review.findViewById(R.id.fastpayArea).performClick();
        FastPayActivity fastPay = Robolectric.buildActivity(FastPayActivity.class, nextStarted()).setup().get();
        RecyclerView wallets = fastPay.findViewById(R.id.prepaidWalletRecyclerView);
        // The second wallet row is used only once its balance is shown, which needs the connected
        // wallet's answer.
        waitFor(() -> wallets.getChildCount() > 1 && wallets.getChildAt(1).findViewById(R.id.walletBalanceArea).isShown());
        wallets.getChildAt(1).performClick();
        Intent back = nextStarted();
        // FastPay sits above the review screen: only a singleTask review takes the wallet in onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, review.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Delivering the FastPay result through newIntent reaches the existing review screen,
        // which then shows the chosen wallet.
        screen.newIntent(back);
        assertTrue(screen(review).contains("MobiKwik"));

        review.findViewById(R.id.requestDriverButton).performClick();
        // The server's record of the request carries the drop from the past drive and the car,
        // promo and wallet chosen on the review screen.
        ElriZoServer.Booking booked = shownBooking();
        assertEquals("Koramangala", booked.dropAddress);
        assertEquals("Automatic - Sedan", booked.carType);
        assertEquals("ELITE100", booked.promoCode);
        assertEquals("mobikwik", booked.paymentMode);
        assertEquals(240, booked.estimatedMinutes); // the app-config's default usage, 4 h
        waitFor(review::isFinishing);
        // Once the request goes through, the review screen finishes and home shows My Drives.
        assertTrue(home.getVisibleFragment() instanceof MyDrivesFragment);
    }

    /** A pickup time that the picker refuses is not booked; a request made offline says so and can be made again. */
    @Test
    public void aRefusedTimeIsNotBookedAndARequestOfflineCanBeRetried() throws Exception {
        pastDrive(signedInUser("9876513011", "Devi"));
        ReviewActivity review = repeat(home()).get();
        review.findViewById(R.id.selectedDateTimeSection).performClick();
        AlertDialog when = ShadowAlertDialog.getLatestAlertDialog();
        // The time dialog is given an hour that the picker refuses, and Next shows the refusal
        // message.
        pickAnHourOnRoundedDown(when.getWindow().getDecorView());
        when.findViewById(R.id.nextButtonTextView).performClick();
        assertEquals("Please select a time 1 hour(s) after the current time", message());
        when.findViewById(R.id.cancelButtonTextView).performClick();

        ConnectivityManager network = (ConnectivityManager) review.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Setting no active network makes the request fail; the original network info is kept so
        // it can be restored.
        shadowOf(network).setActiveNetworkInfo(null);
        View request = review.findViewById(R.id.requestDriverButton);
        request.performClick();
        assertEquals("Something went wrong. Please try again", message());
        // After the failure the button stays clickable, so the request can be made again.
        assertTrue(request.isClickable());
        shadowOf(network).setActiveNetworkInfo(online);
        idle(2000); // the button takes one tap in half a second of the wall clock
        request.performClick();
        ElriZoServer.Booking booked = shownBooking();
        assertFalse(booked.pickNow); // at the time taken first, an hour or more on
    }

    /** The booking the app shows first on its active cards, once it has one. */
    static ElriZoServer.Booking shownBooking() throws Exception {
        AppController app = AppController.getInstance();
        // Waits until the app has active cards with at least one booking, then fetches the
        // server's record for the first card's booking id.
        waitFor(() -> app.getActiveCardsResponse() != null && !app.getActiveCardsResponse().getBookings().isEmpty());
        return server.booking(app.getActiveCardsResponse().getBookings().get(0).getBookingId());
    }
}
