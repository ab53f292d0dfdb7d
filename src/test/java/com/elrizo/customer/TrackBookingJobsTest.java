/*
 * Runs the customer app under Robolectric to check that a booking posted through the app's own API
 * appears on the home screen, opens in the booking screen, follows status changes made on the
 * server at each 30-second refresh, and can be cancelled or shared with friends. The helpers form
 * a chain: book posts the booking, home starts the app through the config screen until the home
 * pager has a card, track taps that card, and open builds the booking screen from the intent it
 * started. After that, poll moves the main looper on to the next refresh, and tap and click press
 * views found by their label text. Tests check both the screens and the server's record of the
 * booking. message reads error texts by draining every started intent, so it must not run while a
 * test still needs one of those intents.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrizo.customer.activity.AddFriendsActivity;
import com.elrizo.customer.activity.BookingStatesActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.FriendListActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.model.User;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Following a booking (J13), cancelling it (J14), friends on a shared one (J15). */
public class TrackBookingJobsTest extends AppTest {

    /** Frames come as the clock moves, so a progress animation doesn't keep the looper busy. */
    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** A booking made as the app posts it, two hours ahead. */
    static String book(User user, String service, String sharing) throws Exception {
        // The pattern writes hour and minute without zero padding, so a pickup at 09:05 reads
        // "9:5". The value is URL-encoded below because it contains a space and slashes.
        String when = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy H:m"));
        // Books a cash, one-way Sedan trip from Cubbon Park to Koramangala. sharing is either a
        // JSON array of friends with name and number, or empty for none. The result is the
        // booking_id field of the JSON reply; a reply without that field fails with a
        // NullPointerException.
        return new Gson().fromJson(post("/app/book_driver/", "user_id=" + user.getUserId() + "&city_id=1&city=Bangalore"
                + "&customer_mobile=" + user.getMobile() + "&pickup_datetime=" + URLEncoder.encode(when, "UTF-8")
                + "&pickup_address=Cubbon+Park&pickup_latitude=12.9763&pickup_longitude=77.5929"
                + "&drop_address=Koramangala&drop_latitude=12.9352&drop_longitude=77.6245"
                + "&service_type=" + service + "&booking_type=one_way_trip&estimated_trip_hours=1&estimated_trip_minutes=0"
                + "&car_type=Manual+-+Sedan&promo_code=&payment_mode=cash&sharing_with=" + URLEncoder.encode(sharing, "UTF-8")),
                JsonObject.class).get("booking_id").getAsString();
    }

    /** Home as the launcher reaches it. */
    static Activity home() throws Exception {
        // These are the same coordinates as the pickup in book, which is why the map tests measure
        // camera midpoints from this point.
        phoneAt(12.9763, 77.5929);
        // The config screen must be set up first, because the home activity is built from the
        // intent it starts, taken with nextStarted.
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        Activity home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup().get();
        // track clicks the pager's child 0, so this waits until at least one card exists.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getChildCount() > 0);
        return home;
    }

    /** The booking screen that a tap on the active card opens. */
    static BookingStatesActivity track(Activity home) throws Exception {
        ((ViewPager) home.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        return open(nextStarted());
    }

    /**
     * Shared by track and by tests that build their own intent, so the activity named in the
     * intent is asserted before the screen is built.
     */
    static BookingStatesActivity open(Intent intent) throws Exception {
        assertEquals(BookingStatesActivity.class.getName(), intent.getComponent().getClassName());
        BookingStatesActivity track = Robolectric.buildActivity(BookingStatesActivity.class, intent).setup().get();
        // A screen that closes without ever hiding its loader, such as one opened for an unknown
        // booking, still ends this wait through isFinishing.
        waitFor(() -> track.findViewById(R.id.loaderScreen).getVisibility() == View.GONE || track.isFinishing());
        return track;
    }

    /** The next refresh, 30 s on, shows the status. */
    static void poll(BookingStatesActivity track, String status) throws Exception {
        // Advancing the looper by 30 seconds runs the refresh queued on it. The status must then
        // match exactly, so "Confirmed" will not match "Confirmed " or any other case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> status.equals(text(track, R.id.text_booking_status)));
    }

    /** Taps the bottom bar's action with the label. */
    static void tap(BookingStatesActivity track, String label) throws Exception {
        ViewGroup bar = (ViewGroup) track.findViewById(R.id.bottomActions);
        // The bottom bar may not hold the action yet, so this waits for the label, whether it is
        // shown or not.
        waitFor(() -> findEvenHidden(bar, label) != null);
        click(bar, label);
        // One second of looper time lets work posted by the click run before the test checks what
        // it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next one in turn, and
     * null once none are left.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bookingIsFollowedFromPendingToDone() throws Exception {
        String id = book(signedInUser("9876511001", "Meera"), "classic", "");
        Activity home = home();
        BookingStatesActivity track = track(home);
        assertEquals("Pending", text(track, R.id.text_booking_status));
        assertEquals("Koramangala", text(track, R.id.tv_drop_address));
        // The fare chart is only started and never built here, so only the trip type passed in its
        // intent is checked.
        tap(track, "Fare chart");
        assertEquals("one_way_trip", started().getStringExtra("trip_type"));
        // (12.9763 + 12.9352) / 2 = 12.95575, the latitude halfway between the pickup and the
        // drop.
        assertCamera(track, 12.95575, 10); // pickup-drop midpoint, 5.7 km

        // Each server change shows only after the next poll, so the order confirm, assign, on the
        // way, start, end follows the statuses the screen displays.
        server.confirmBooking(id);
        poll(track, "Confirmed");
        server.assignDriver(id, "101");
        poll(track, "Driver Assigned");
        assertEquals("Ravi Kumar", text(track, R.id.text_driver_title));
        // A midpoint of 12.97515 with the pickup at 12.9763 puts driver 101 at latitude 12.9740.
        assertCamera(track, 12.97515, 15); // driver-pickup, 0.7 km
        tap(track, "Contact driver");
        shadowOf(track).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted on the shadow, and then the result is passed to the activity
        // by hand. The grant value 0 is PackageManager.PERMISSION_GRANTED.
        track.onRequestPermissionsResult(BookingStatesActivity.CALL_PHONE_REQUEST_CODE,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {0});
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000101", call.getDataString());

        server.driverOnTheWay(id);
        poll(track, "Driver On The Way");
        tap(track, "Send status");
        // The status is shared through a chooser intent, and the actual text intent travels inside
        // it as EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ravi Kumar"));

        server.startTrip(id);
        poll(track, "Ongoing");
        screen(track);
        server.endTrip(id);
        // The screen only notices that the trip has ended at its next refresh, and then closes.
        // The home screen then offers payment through a button that starts with "Pay ₹".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(track::isFinishing);
        waitFor(() -> home.findViewById(R.id.payButton) != null && text(home, R.id.payButton).startsWith("Pay ₹"));
        screen(home);
    }

    /** The booking map's camera, centred between its markers. */
    static void assertCamera(BookingStatesActivity track, double latitude, float zoom) throws Exception {
        // A one-element array lets the map callback lambda hand the map back to this method.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) track.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The zoom is compared exactly as a float, so this wait ends only once the camera has
        // finished its move to the expected level.
        waitFor(() -> map[0] != null && map[0].getCameraPosition().zoom == zoom);
        // The latitude is allowed to be off by 0.0001 degrees, roughly 11 metres.
        assertEquals(latitude, map[0].getCameraPosition().target.latitude, 0.0001);
    }

    @Test
    public void paymentIsChangedAndAPaidDriveAsksForARating() throws Exception {
        User user = signedInUser("9876511002", "Kiran");
        // The MobiKwik wallet is linked through the API before booking, so FastPay lists it with a
        // balance.
        post("/fp/init-connect/", "wallet=mobikwik&user_id=" + user.getUserId());
        post("/fp/verify-connect/", "wallet=mobikwik&user_id=" + user.getUserId() + "&otp=" + server.walletOtpFor(user.getUserId(), "mobikwik"));
        String id = book(user, "classic", "");
        Activity home = home();
        BookingStatesActivity track = track(home);
        track.findViewById(R.id.button_go_cash_less).performClick();
        Intent pay = started();
        FastPayActivity fastPay = Robolectric.buildActivity(FastPayActivity.class, pay).setup().get();
        RecyclerView wallets = (RecyclerView) fastPay.findViewById(R.id.prepaidWalletRecyclerView);
        waitFor(() -> wallets.getChildCount() > 0);
        // Scrolling to position 1 lays out the MobiKwik row, which the checks below then read as
        // the last child.
        wallets.scrollToPosition(1);
        // A tap counts once the wallet's balance has come back (before that the row ignores it).
        waitFor(() -> text(wallets.getChildAt(wallets.getChildCount() - 1), R.id.walletTitle).equals("MobiKwik")
                && wallets.getChildAt(wallets.getChildCount() - 1).findViewById(R.id.walletBalanceArea).getVisibility() == View.VISIBLE);
        wallets.getChildAt(wallets.getChildCount() - 1).performClick();
        // The change counts only once the server's booking has mobikwik as its payment mode; the
        // FastPay screen should then have closed itself.
        waitFor(() -> "mobikwik".equals(server.booking(id).paymentMode));
        assertTrue(fastPay.isFinishing());
        server.assignDriver(id, "102");
        server.startTrip(id);
        server.endTrip(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(track::isFinishing);
        // A driver is assigned and the trip is run to its end without any UI step, so the rating
        // fragment on home is the only sign that the paid drive ended.
        waitFor(() -> home.getFragmentManager().findFragmentByTag("RateDrive") != null);
    }

    @Test
    public void bookingIsCancelledWithAReasonOnceOneIsChosen() throws Exception {
        User user = signedInUser("9876511003", "Latha");
        // Two bookings are made, so that after one is cancelled exactly one is left among the
        // active cards, as checked further down.
        book(user, "classic", "");
        book(user, "classic", "");
        BookingStatesActivity track = track(home());
        // Which booking the first card opens is not fixed, so the id is read from the screen's own
        // intent.
        String id = track.getIntent().getStringExtra("bookingId");
        tap(track, "Cancel drive");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no reason chosen must show a message, keep the dialog open and leave the
        // booking pending on the server.
        dialog.findViewById(R.id.yesButtonTextView).performClick();
        assertEquals("Please select a cancellation reason!", message());
        assertTrue(dialog.isShowing());
        assertEquals("pending", server.booking(id).status);
        ListView reasons = (ListView) dialog.findViewById(R.id.cancelListView);
        assertEquals("Change of plans", text(reasons.getChildAt(2), R.id.itemDetailsTextView));
        // Row 2, labelled "Change of plans", is sent to the server as the reason plan_change.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        dialog.findViewById(R.id.yesButtonTextView).performClick();
        waitFor(track::isFinishing);
        assertEquals("cancelled", server.booking(id).status);
        assertEquals("plan_change", server.booking(id).cancellationReason);
        assertEquals(1, AppController.getInstance().getActiveCardsResponse().getBookings().size());
        assertEquals("Your booking " + id + " is cancelled", message());
    }

    /** With the network gone, the next refresh says so and closes the screen. */
    @Test
    public void refreshWithoutNetworkClosesTheScreen() throws Exception {
        book(signedInUser("9876511011", "Usha"), "classic", "");
        BookingStatesActivity track = track(home());
        // The network is taken away only after the screen has loaded, so the 30-second refresh is
        // the first call to find it missing.
        offline(track);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(track.isFinishing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    /** A cancellation that the server takes just before the network drops still closes the screen. */
    @Test
    public void cancelledAsTheNetworkDropsClosesTheScreen() throws Exception {
        String id = book(signedInUser("9876511012", "Vani"), "classic", "");
        BookingStatesActivity track = track(home());
        tap(track, "Cancel drive");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.cancelListView);
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        dialog.findViewById(R.id.yesButtonTextView).performClick();
        // The network drops right after the cancellation has been confirmed, and the server still
        // records it. Two seconds of idle time then let the screen close and its dialog go away.
        offline(track);
        waitFor(() -> "cancelled".equals(server.booking(id).status));
        idle(2000);
        assertTrue(track.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals("No internet connection", message());
    }

    /**
     * With no active network info, the app sees no connection at all.
     */
    static void offline(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void activeDriveIsCancelledFromMyDrives() throws Exception {
        String id = book(signedInUser("9876511004", "Gowri"), "classic", "");
        Activity home = home();
        // My drives sits in the side menu, which is closed, so click looks up its label even
        // though it is hidden.
        click(home.getWindow().getDecorView(), "My drives");
        waitFor(() -> home.findViewById(R.id.cancel_drive) != null);
        home.findViewById(R.id.cancel_drive).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = (ListView) dialog.findViewById(R.id.cancelListView);
        // Row 0 of the reasons is sent as late.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        dialog.findViewById(R.id.yesButtonTextView).performClick();
        waitFor(() -> "cancelled".equals(server.booking(id).status));
        assertEquals("late", server.booking(id).cancellationReason);
        assertEquals("Your booking " + id + " is cancelled", message());
    }

    @Test
    public void unknownBookingClosesTheScreen() throws Exception {
        book(signedInUser("9876511006", "Indu"), "classic", "");
        home();
        // No booking with id 999 is made in this test, so the screen must show the not-found toast
        // and close; open's wait ends because the screen is finishing.
        BookingStatesActivity track = open(new Intent(RuntimeEnvironment.getApplication(), BookingStatesActivity.class)
                .putExtra("bookingId", "999").putExtra("from", true));
        assertTrue(track.isFinishing());
        assertEquals("We couldn't find booking 999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendIsRemovedAndOneAdded() throws Exception {
        // The friends to share with are sent as a JSON array, so the share button's counter starts
        // at 2.
        String id = book(signedInUser("9876511007", "Jaya"), "share", "[{\"name\":\"Anu\",\"number\":\"9811111111\"},"
                + "{\"name\":\"Bala\",\"number\":\"9822222222\"}]");
        BookingStatesActivity track = track(home());
        View fab = track.findViewById(R.id.shareFab);
        assertEquals("2", text(fab, R.id.friendCount));
        // The share button is pressed through a raw down and up touch pair at (5, 5), not through
        // performClick.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, nextStarted()).setup().get();
        // Request code 76 with result -1, which is PackageManager.PERMISSION_DENIED, refuses
        // contacts access, so the friend list shows only the booking's own friends.
        friends.getFragmentManager().findFragmentById(R.id.fragmentContainer).onRequestPermissionsResult(
                76, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {-1});
        ViewGroup rows = (ViewGroup) friends.findViewById(R.id.friendRecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Sharing with 2 friends", text(friends, R.id.shareHeader));
        Thread.sleep(1000); // the list takes taps a second (wall clock) after it shows
        rows.getChildAt(0).findViewById(R.id.removeFriendButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButtonTextView).performClick();
        // The server drops the friend first; the header then changes to the singular "friend".
        waitFor(() -> server.booking(id).friends.size() == 1);
        waitFor(() -> "Sharing with 1 friend".equals(text(friends, R.id.shareHeader)));

        friends.findViewById(R.id.fabAddFriends).performClick();
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class, nextStarted()).setup().get();
        add.onRequestPermissionsResult(76, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {-1});
        ((EditText) add.findViewById(R.id.editMobileNumber)).setText("9822222222"); // Bala, shared with already
        add.findViewById(R.id.numberNotifyImage).performClick();
        assertEquals("This number is already added", message());
        ((EditText) add.findViewById(R.id.editMobileNumber)).setText("9833333333");
        add.findViewById(R.id.numberNotifyImage).performClick();
        // Done saves the one new number as the second friend and goes back to the booking screen.
        add.findViewById(R.id.doneButton).performClick();
        waitFor(() -> server.booking(id).friends.size() == 2);
        assertEquals("9833333333", server.booking(id).friends.get(1).get("number"));
        assertEquals(BookingStatesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A friend added while the server can't be reached is said to be not saved. */
    @Test
    public void aFriendNotSavedIsSaidSo() throws Exception {
        String id = book(signedInUser("9876511008", "Kavya"), "share", "[{\"name\":\"Anu\",\"number\":\"9811111111\"}]");
        View fab = track(home()).findViewById(R.id.shareFab);
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, nextStarted()).setup().get();
        friends.findViewById(R.id.fabAddFriends).performClick();
        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class, nextStarted()).setup().get();
        add.onRequestPermissionsResult(76, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {-1});
        ((EditText) add.findViewById(R.id.editMobileNumber)).setText("9833333333");
        add.findViewById(R.id.numberNotifyImage).performClick();
        // The server is cut off only after the number has been added, so only the save made by
        // Done fails, and the booking keeps its single friend.
        serverUnreachable();
        add.findViewById(R.id.doneButton).performClick();
        assertEquals(add.getString(R.string.retofit_error), message());
        assertEquals(1, server.booking(id).friends.size());
    }

    /** The message the app shows last. */
    static String message() throws Exception {
        // Each check drains every started intent and keeps the last error_message it finds.
        // Intents without that extra are dropped, and an earlier message is kept while later
        // intents carry none.
        String[] found = new String[1];
        waitFor(() -> {
            for (Intent i; (i = started()) != null; ) {
                found[0] = i.hasExtra("error_message") ? i.getStringExtra("error_message") : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view that shows the text, or its nearest clickable parent. */
    static void click(View root, String label) {
        // The label must exist, or v is null and isClickable throws. A tap on a plain text view
        // therefore reaches the row or button that holds it.
        View v = findEvenHidden(root, label);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The text view under v that reads label, shown or not (the side menu's items while it is closed). */
    static View findEvenHidden(View v, String label) {
        // Only an exact, case-sensitive match of the whole text counts.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The search is depth-first and children are read in index order, so when two views share
        // a label, the first one in that order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findEvenHidden(((ViewGroup) v).getChildAt(i), label);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
