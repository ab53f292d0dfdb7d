/*
 * Robolectric tests for how links, push registration and the booking-status alarm reach the app's
 * screens and the stub server. open() checks that the manifest sends a VIEW link to the deep-link
 * activity, runs that activity, which must finish at once, and returns the intent it started.
 * start() checks each intent's target and builds the activity from it, so a test follows the chain
 * from config screen to home to page step by step. Bookings are made directly through the server's
 * REST path, and the push and alarm tests compare what the app stored with what the server
 * received. The before-method sets the phone's location for every test.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.activity.BookingStatesActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.DeepLinkActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.OnboardingActivity;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.receiver.BookingStatusAlarmReceiver;
import com.elrizo.customer.util.ElriZoConstants;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Scanner;

/** Links to the app's pages, push registration and the booking status alarm (J31, jobs.md §1). */
public class LinksAndPushJobsTest extends AppTest {

    @Before
    public void phone() {
        phoneAt(12.9763, 77.5929);
    }

    /** A link tapped on the phone: the activity the manifest picks for it, and what that starts. */
    private static Intent open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the link against the manifest's intent filters, so this
        // assertion checks the routing, not just the activity code.
        assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity dispatcher = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // The dispatcher only passes the link on; it must be finishing right after setup.
        assertTrue(dispatcher.isFinishing());
        // Returns null when the dispatcher started nothing, which the test for links with no
        // screen name expects.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Asserting the target first means a wrong hop in the chain fails here, with the class
        // names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A round trip from Cubbon Park in two hours, booked through the server's REST path. */
    private static String book(User user) throws Exception {
        String when = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("d/M/yyyy H:m"));
        String reply = post("/app/book_driver/", "user_id=" + user.getUserId() + "&pickup_latitude=12.9763"
                + "&pickup_longitude=77.5929&drop_latitude=12.9763&drop_longitude=77.5929&service_type=classic"
                + "&booking_type=round_trip&pickup_datetime=" + when + "&estimated_trip_hours=2"
                + "&pickup_address=Cubbon Park&car_type=Manual - Sedan");
        // The reply is parsed into the app's own Booking model, so its id getter gives the id the
        // server assigned.
        return new Gson().fromJson(reply, Booking.class).getBookingId();
    }

    @Test
    public void linkToPageFiveOpensThatBooking() throws Exception {
        String id = book(signedInUser("9876533301", "Asha"));
        // A link to page 5 with a booking id: the config screen must hand the page number to home
        // as the "pageNo" extra.
        start(ConfigScreenActivity.class, open("android-app://com.elrizo.customer/screen_name=5&booking_id=" + id));
        Intent home = nextStarted();
        assertEquals(5, home.getIntExtra("pageNo", -1));
        start(LaunchBaseDrawerActivity.class, home);
        // Home then starts the booking states screen for the linked booking, passing the id as
        // "bookingId".
        Intent booking = nextStarted();
        assertEquals(id, booking.getStringExtra("bookingId"));
        Activity states = start(BookingStatesActivity.class, booking);
        waitFor(() -> screen(states).contains("We will confirm your booking before the pickup"));
    }

    @Test
    public void linkForNewUserGoesThroughSignIn() throws Exception {
        // The customer exists on the server but is not signed in on the phone, so the config
        // screen goes to onboarding first.
        server.addCustomer("9876533302", "Kiran", "kiran@mail.example");
        start(ConfigScreenActivity.class, open("https://com.elrizo.customer/screen_name=4"));
        start(OnboardingActivity.class, nextStarted()).findViewById(R.id.buttonsignin).performClick();
        BaseSignInSignUpActivity signIn = start(BaseSignInSignUpActivity.class, nextStarted());
        ((EditText) signIn.findViewById(R.id.mobileNoEditText)).setText("9876533302");
        signIn.findViewById(R.id.next_btn).performClick();
        // The permission asked for on Next is answered as denied, and sign-in must still go on to
        // the code entry.
        ShadowActivity.PermissionsRequest asked = shadowOf(signIn).getLastRequestedPermission();
        signIn.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Anything started so far is cleared, so the next started intent is the one that follows
        // code entry.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        waitFor(() -> signIn.findViewById(R.id.otpInputView) != null);
        String code = server.otpFor("9876533302");
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        // Each of the four digit fields gets one character of the code; entering the digits alone
        // is enough to move on, with no submit tap.
        for (int i = 0; i < 4; i++) {
            ((EditText) signIn.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        start(ConfigScreenActivity.class, nextStarted());
        LaunchBaseDrawerActivity home = start(LaunchBaseDrawerActivity.class, nextStarted());
        TextView title = home.findViewById(R.id.action_title);
        // The page named in the link is applied after sign-in, so home opens with the My Drives
        // title.
        waitFor(() -> "My Drives".equals(title.getText().toString()));
        screen(home);
    }

    @Test
    public void deviceLogReachesTheServerWithThePushToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device id is set before the config screen is built, so the device log sent to the
        // server carries it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        waitFor(() -> server.deviceToken("356938035643809") != null);
        // The app keeps the push token in default preferences under the GCM id key; the server
        // must have the same non-empty value.
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString(ElriZoConstants.TAG_GCM_ID, "");
        assertEquals(token, server.deviceToken("356938035643809"));
        assertFalse(token.isEmpty());
    }

    @Test
    public void firedStatusAlarmFetchesTheBooking() throws Exception {
        String id = book(signedInUser("9876533303", "Ravi"));
        // The booking-info reply is read whole: the \A delimiter makes next() return the entire
        // stream as one token.
        try (Scanner in = new Scanner(new URL(server.url() + "/app/booking_info/?booking_id=" + id).openStream(), "UTF-8")) {
            // The app's current booking is set directly, so the receiver has a booking to refresh.
            AppController.getInstance().setBooking(new Gson().fromJson(in.useDelimiter("\\A").next(), Booking.class));
        }
        server.confirmBooking(id);
        Application app = RuntimeEnvironment.getApplication();
        // An explicit broadcast to the receiver class plays the alarm firing; the booking status
        // must then be refreshed from the server.
        app.sendBroadcast(new Intent(app, BookingStatusAlarmReceiver.class));
        waitFor(() -> "confirmed".equals(AppController.getInstance().getBooking().getBookingStatus()));
    }

    /** A link with no screen name opens nothing; one with a screen name that is no page opens home as it is. */
    @Test
    public void linksWithNoOrABadScreenName() throws Exception {
        signedInUser("9876533304", "Farah");
        // A link with no screen name resolves to the dispatcher but starts nothing.
        assertNull(open("android-app://com.elrizo.customer/"));
        ConfigScreenActivity config = start(ConfigScreenActivity.class, open("https://com.elrizo.customer/screen_name=wallet"));
        Intent home = nextStarted();
        assertEquals(LaunchBaseDrawerActivity.class.getName(), home.getComponent().getClassName());
        // A screen name that is no page number leads to home with no "pageNo" extra and the GCM
        // show flag left false.
        assertFalse(home.hasExtra("pageNo"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(ElriZoConstants.GCM_SHOW, false));
        // Attribution metadata with such a screen name is taken without a page too.
        HashMap<String, Object> metaData = new HashMap<>();
        metaData.put("screen_name", "wallet");
        metaData.put("__ysurl", "https://link.example/wallet");
        metaData.put("deep_link_uri", "https://com.elrizo.customer/screen_name=wallet");
        // The three metadata callbacks are called directly with the unknown screen name; the test
        // passes as long as none of them throws.
        config.showMetaData(metaData);
        config.showInstallMetaData(metaData);
        config.showLastDeepLinkMetaData(metaData);
    }
}
