package com.elrizo.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.common.util.BusProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.ElriZoServer;

/**
 * Base of the app's tests: the server replacement runs on a loopback port for each test class,
 * and the app's rest adapters are pointed at it (the "elrizo.server" setting) before the
 * application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ElriZoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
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

    /** Runs the main looper (where Retrofit delivers) until the condition holds, 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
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
