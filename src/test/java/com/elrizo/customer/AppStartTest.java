/*
 * Drives the launcher activity, ConfigScreenActivity, under Robolectric against the stub server
 * that the base class starts, and checks where each start leads. Each test first sets up the phone
 * (location, permissions, network, stored user) or the server's fields, then builds the activity.
 * It then runs the main looper through waitFor or nextStarted until the app's asynchronous answers
 * arrive. Tests that change server fields restore them in finally, because one server serves every
 * test in the class.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.OnboardingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, as a phone starts it: the manifest's launcher against the server replacement.
 * Each screen reached is printed (this is also the README's start command).
 */
public class AppStartTest extends AppTest {

    @Test
    public void newUserIsShownOnboarding() throws Exception {
        // Grants location and phone-state permissions and sets a last known GPS fix, so the start
        // goes on without asking for permission.
        phoneAt(12.9763, 77.5929);
        ConfigScreenActivity start = Robolectric.buildActivity(ConfigScreenActivity.class).setup().get();
        screen(start);
        // Runs the looper until the app starts an activity; with no stored sign-in, that activity
        // must be onboarding.
        Intent next = nextStarted();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        screen(Robolectric.buildActivity(OnboardingActivity.class, next).setup().get());
    }

    @Test
    public void signedInUserReachesHome() throws Exception {
        // Must come before the start is built, so the stored user and login flag are there when
        // the start decides where to go.
        signedInUser("9876500001", "Asha");
        phoneAt(12.9763, 77.5929);
        screen(Robolectric.buildActivity(ConfigScreenActivity.class).setup().get());
        Intent next = nextStarted();
        assertEquals(LaunchBaseDrawerActivity.class.getName(), next.getComponent().getClassName());
        // The address comes from reverse geocoding through the maps web API, because phoneAt turns
        // off the platform geocoder.
        assertTrue(next.getStringExtra("formatted_address").contains("Cubbon Park"));
        assertEquals("Bangalore", AppController.getInstance().getNearestDriverResponse().getCity());
        ActivityController<LaunchBaseDrawerActivity> home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, next).setup();
        // A condition that is always true runs the looper for a single 50 ms pass, delivering
        // home's first answers before its texts are printed.
        waitFor(() -> true);
        screen(home.get());
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialog() throws Exception {
        // Makes the server require version code 99; the test then expects the start to stop at an
        // alert dialog.
        server.minimumVersionCode = 99;
        server.latestVersionCode = 99;
        try {
            signedInUser("9876500002", "Ravi");
            phoneAt(12.9763, 77.5929);
            Robolectric.buildActivity(ConfigScreenActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Restores the shared server's defaults even when an assertion fails, so later tests
            // start normally.
            server.minimumVersionCode = 1;
            server.latestVersionCode = 1;
        }
    }

    /** A start whose nearest-driver request fails closes, as a failed config request does. */
    @Test
    public void aFailedNearestDriverRequestClosesTheStart() throws Exception {
        signedInUser("9876500003", "Nina");
        phoneAt(12.9763, 77.5929);
        // With fine location denied, the start asks for it, so the location and the nearest-driver
        // request wait for the permission result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConfigScreenActivity start = Robolectric.buildActivity(ConfigScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        serverUnreachable(); // the configs are asked for already; the nearest driver comes with the location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivers a granted result as the system would, which leads to the nearest-driver request
        // against the unreachable server.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // waitFor throws after 10 s if the activity never finishes.
        waitFor(start::isFinishing);
    }

    /** A share onboarding whose picture can't be fetched closes the start instead of waiting. */
    @Test
    public void aFailedOnboardingPictureClosesTheStart() throws Exception {
        server.showShareOnboarding = true;
        // The server has no image under this name, so fetching the first frame fails.
        server.firstFrameImage = "missing.png";
        try {
            phoneAt(12.9763, 77.5929);
            ConfigScreenActivity start = Robolectric.buildActivity(ConfigScreenActivity.class).setup().get();
            waitFor(start::isFinishing);
            // Finishing with no started activity means the start went neither to onboarding nor
            // home.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            server.showShareOnboarding = false;
            server.firstFrameImage = "first_frame.png";
        }
    }

    @Test
    public void withoutNetworkTheStartSaysSo() throws Exception {
        phoneAt(12.9763, 77.5929);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ConfigScreenActivity start = Robolectric.buildActivity(ConfigScreenActivity.class).setup().get();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, start.findViewById(R.id.noInternetMessage).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // screen lists only visible, non-empty texts, so this also checks that the message is
        // shown.
        assertTrue(screen(start).contains("No internet connection"));
    }
}
