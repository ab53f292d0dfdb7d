package com.elrizo.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.common.util.BusProvider;
import com.elrizo.customer.model.User;
import com.elrizo.customer.persistance.UserDao;
import com.elrizo.customer.rest.ElriZoRestAdapter;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.ElriZoServer;

/**
 * Base of the app's tests: the server replacement runs on a loopback port for each test class,
 * and the app's rest adapters are pointed at it (the "elrizo.server" setting) before the
 * application starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRxPlatform.class, ShadowRealTabHost.class, ShadowRealTabHost.ShadowRealTabSpec.class},
        instrumentedPackages = "rx.internal.util")
public abstract class AppTest {
    protected static ElriZoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        server = ElriZoServer.start(0);
        System.setProperty(ElriZoServer.SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ElriZoServer.SETTING);
    }

    /** The bus is one per process; each test's application registers on it anew. */
    @After
    public void leaveBus() {
        AppController app = AppController.getInstance();
        if (app != null) {
            try {
                BusProvider.getBus().unregister(app);
            } catch (IllegalArgumentException ignored) {
            }
            app.removeProducers();
        }
    }

    /**
     * Requests still under way end within their test: Retrofit then posts their answers to this
     * test's main looper, which is cleared, not to the next test's app.
     */
    @After
    public void endRequests() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle"))) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
    }

    /**
     * A customer known to the server (signed up through its REST paths, as the app does) and
     * stored on the phone the way the app stores a signed-in user.
     */
    protected static User signedInUser(String mobile, String name) throws Exception {
        post("/profile/trigger-otp/", "mobile=" + mobile);
        String verified = post("/profile/verify-number/", "mobile=" + mobile + "&otp_code=" + server.otpFor(mobile));
        int userId = new Gson().fromJson(verified, JsonObject.class).get("user_id").getAsInt();
        post("/profile/complete-signup/", "user_id=" + userId + "&mobile=" + mobile + "&name=" + name
                + "&email=" + name.toLowerCase() + "@mail.example");
        User user = new User();
        user.setUserId(userId);
        user.setMobile(mobile);
        user.setName(name);
        user.setEmail(name.toLowerCase() + "@mail.example");
        new UserDao().saveUser(user);
        AppController.getInstance().setUser(user, false);
        new AppPreferences(AppController.getInstance()).saveloginstatus(true);
        return user;
    }

    protected static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** From now on this test's app reaches no server, as when it is down. */
    protected static void serverUnreachable() {
        System.setProperty(ElriZoServer.SETTING, "http://127.0.0.1:1");
        AppController.restAdapter = new ElriZoRestAdapter();
        System.setProperty(ElriZoServer.SETTING, server.url());
    }

    /** Grants the permissions the start asks for and puts the phone at a place. */
    protected static void phoneAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // No platform geocoder backend here: the app reverse-geocodes through the maps web API.
        org.robolectric.shadows.ShadowGeocoder.setIsPresent(false);
    }

    /**
     * The pick-later picker opens at the first quarter hour past the pickup offset; a person who
     * taps Next just after the next quarter strikes is told the time is too soon. A test that
     * takes the picker's time starts clear of that last minute of a quarter hour.
     */
    protected static void clearOfQuarterHour() throws InterruptedException {
        long left = 15 * 60_000 - System.currentTimeMillis() % (15 * 60_000);
        if (left < 60_000) {
            Thread.sleep(left + 1000);
        }
        // In an hour's first minute the picker's soonest time is the offset itself, which is refused.
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.MINUTE) == 0) {
            Thread.sleep(61_000 - now.get(Calendar.SECOND) * 1000L);
        }
    }

    /**
     * Sets an open pick-later picker to the quarter hour at or before an hour from now, on that
     * hour's day: inside the pickup offset (an hour) that the server gives.
     */
    protected static void pickAnHourOnRoundedDown(View picker) throws Exception {
        idle(1000); // the day strip moves to the picked day half a second after it opens
        RecyclerView days = picker.findViewById(R.id.calendarSnappingRecyclerView);
        days.scrollBy(-days.computeHorizontalScrollOffset(), 0); // the day an hour from now
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 60);
        int hour = soon.get(Calendar.HOUR);
        ((WheelView) picker.findViewById(R.id.hourWheelView)).setSeletion(hour == 0 ? 11 : hour - 1);
        ((WheelView) picker.findViewById(R.id.minutesWheelView)).setSeletion(soon.get(Calendar.MINUTE) / 15);
        ((WheelView) picker.findViewById(R.id.amPmWheelView)).setSeletion(soon.get(Calendar.AM_PM));
    }

    /** Runs the main looper (where Retrofit delivers) until the condition holds, 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for ms of the clock. */
    protected static void idle(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        waitFor(() -> SystemClock.uptimeMillis() >= end);
    }

    /** The text view under root, shown, that reads text. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The next activity the app started, once there is one. */
    protected static Intent nextStarted() throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** What a person sees: the activity and the texts it shows (printed for the start command). */
    protected static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
