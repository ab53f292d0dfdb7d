package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.OnboardingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, as a phone starts it: the manifest's launcher against the server replacement.
 * Each screen reached is printed (this is also the README's start command).
 */
public class AppStartTest extends AppTest {

    @Test
    public void newUserIsShownOnboarding() throws Exception {
        phoneAt(12.9763, 77.5929);
        ConfigScreenActivity start = Robolectric.buildActivity(ConfigScreenActivity.class).setup().get();
        screen(start);
        Intent next = nextStarted();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        screen(Robolectric.buildActivity(OnboardingActivity.class, next).setup().get());
    }

    @Test
    public void signedInUserReachesHome() throws Exception {
        signedInUser("9876500001", "Asha");
        phoneAt(12.9763, 77.5929);
        screen(Robolectric.buildActivity(ConfigScreenActivity.class).setup().get());
        Intent next = nextStarted();
        assertEquals(LaunchBaseDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("formatted_address").contains("Cubbon Park"));
        assertEquals("Bangalore", AppController.getInstance().getNearestDriverResponse().getCity());
        ActivityController<LaunchBaseDrawerActivity> home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, next).setup();
        waitFor(() -> true);
        screen(home.get());
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialog() throws Exception {
        server.minimumVersionCode = 99;
        server.latestVersionCode = 99;
        try {
            signedInUser("9876500002", "Ravi");
            phoneAt(12.9763, 77.5929);
            Robolectric.buildActivity(ConfigScreenActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.minimumVersionCode = 1;
            server.latestVersionCode = 1;
        }
    }

    @Test
    public void withoutNetworkTheStartSaysSo() throws Exception {
        phoneAt(12.9763, 77.5929);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ConfigScreenActivity start = Robolectric.buildActivity(ConfigScreenActivity.class).setup().get();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, start.findViewById(R.id.noInternetMessage).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(screen(start).contains("No internet connection"));
    }
}
