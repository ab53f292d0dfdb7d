/*
 * Drives sign-in and sign-up through the real screens in the order a phone would. The config
 * screen starts onboarding, a button there starts the sign-in activity, the mobile and OTP pages
 * are filled, and the config and home screens that follow are built from each next started intent.
 * Each helper asserts an intent's target class before building it, so a wrong screen fails at the
 * step that started it. OTPs and customers are read from or added to the stub server. The static
 * signInScreen controller lets a test destroy the sign-in activity while its requests are still
 * out.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrizo.customer.activity.BaseSignInSignUpActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.ErrorMessageActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.OnboardingActivity;
import com.elrizo.customer.activity.ShareOnboardingActivity;
import com.elrizo.customer.persistance.UserDao;
import com.elrizo.customer.view.IconEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import stubserver.ElriZoServer;

/** Onboarding, sign in with mobile and OTP, complete sign-up, sign out (J2, J3, J4, J25). */
public class SignInJobsTest extends AppTest {

    @Before
    public void phone() {
        // Every test starts with the phone at the same position, before any screen is built.
        phoneAt(12.9763, 77.5929);
    }

    /** The sign-in screen that fromLauncherTo opened last. */
    private static ActivityController<BaseSignInSignUpActivity> signInScreen;

    /** The launcher, for a signed-out phone, up to onboarding, where the person taps the given button. */
    private static BaseSignInSignUpActivity fromLauncherTo(int button) throws Exception {
        // Builds the launcher's config screen with no user signed in, so the first started intent
        // must be onboarding.
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        Intent onboarding = nextStarted();
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get().findViewById(button).performClick();
        Intent signIn = nextStarted();
        assertEquals(BaseSignInSignUpActivity.class.getName(), signIn.getComponent().getClassName());
        // Kept in the static field, so tests can later pause, stop and destroy this exact
        // instance. Each call replaces it, so it only ever holds the latest sign-in screen.
        signInScreen = Robolectric.buildActivity(BaseSignInSignUpActivity.class, signIn).setup();
        return signInScreen.get();
    }

    /**
     * Types the mobile on the sign-in page and taps Next, and declines reading SMS when asked: the
     * OTP page shows once the server sent a code.
     */
    private static void typeMobile(BaseSignInSignUpActivity activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.mobileNoEditText)).setText(mobile);
        activity.findViewById(R.id.next_btn).performClick();
        // Tapping Next first starts the permission request. Answering it as denied lets the flow
        // carry on without reading SMS, so the code must be typed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_SMS, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // The OTP page exists only after the server has answered, so the caller may type the code
        // once this returns.
        waitFor(() -> activity.findViewById(R.id.otpInputView) != null);
    }

    /**
     * Puts character i of the code into digit field i, so "4821" fills 4, 8, 2 and 1. A code
     * shorter than four characters makes substring throw.
     */
    private static void typeOtp(Activity activity, String code) {
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
    }

    private static void fillSignUp(Activity activity, String name, String email) throws Exception {
        // The sign-up form appears only after the OTP is accepted, so the test waits for its name
        // field.
        waitFor(() -> activity.findViewById(R.id.fullName) != null);
        ((IconEditText) activity.findViewById(R.id.fullName)).setText(name);
        ((IconEditText) activity.findViewById(R.id.emailId)).setText(email);
        activity.findViewById(R.id.buttonDone).performClick();
    }

    /** The config screen that sign-in opens, and the home screen that it opens in turn. */
    private static LaunchBaseDrawerActivity home() throws Exception {
        // After sign-in the app goes through the config screen again, and that screen's next start
        // is home.
        Intent config = nextStarted();
        assertEquals(ConfigScreenActivity.class.getName(), config.getComponent().getClassName());
        Robolectric.buildActivity(ConfigScreenActivity.class, config).setup();
        return drawer();
    }

    private static LaunchBaseDrawerActivity drawer() throws Exception {
        Intent home = nextStarted();
        assertEquals(LaunchBaseDrawerActivity.class.getName(), home.getComponent().getClassName());
        LaunchBaseDrawerActivity drawer = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, home).setup().get();
        // The condition already holds, so this waitFor is called only for whatever it runs before
        // it checks.
        waitFor(() -> true);
        return drawer;
    }

    private static TextView shownMessage() throws Exception {
        Intent message = nextStarted();
        assertEquals(ErrorMessageActivity.class.getName(), message.getComponent().getClassName());
        ErrorMessageActivity shown = Robolectric.buildActivity(ErrorMessageActivity.class, message).setup().get();
        TextView text = shown.findViewById(R.id.errorMessage);
        // The rendered screen must be the activity heading plus the message line and nothing more.
        assertEquals("== ErrorMessageActivity\n   " + text.getText() + "\n", screen(shown)); // the message alone
        return text;
    }

    @Test
    public void newUserSignsUpAndLandsOnHome() throws Exception {
        BaseSignInSignUpActivity signUp = fromLauncherTo(R.id.buttonsignup);
        typeMobile(signUp, "9876522221");
        // The real code the stub server sent to this mobile.
        typeOtp(signUp, server.otpFor("9876522221"));
        fillSignUp(signUp, "Meera Rao", "meera@mail.example");
        screen(home());
        ElriZoServer.Customer customer = server.customer("9876522221");
        assertTrue(customer.signedUp);
        assertEquals("Meera Rao", customer.name);
        // The email is read from the local user store, which shows the app saved what the server
        // accepted.
        assertEquals("meera@mail.example", new UserDao().getUser().getEmail());
    }

    /** Through the share onboarding that the config asks for, with its downloaded images. */
    @Test
    public void existingUserSignsInAndLandsOnHome() throws Exception {
        int id = server.addCustomer("9876522222", "Kiran", "kiran@mail.example").id;
        // Reset in finally, so the flag does not carry on to later code even when an assertion
        // fails.
        server.showShareOnboarding = true;
        try {
            Robolectric.buildActivity(ConfigScreenActivity.class).setup();
            Intent share = nextStarted();
            assertEquals(ShareOnboardingActivity.class.getName(), share.getComponent().getClassName());
            // The downloaded image file must exist with some bytes before the onboarding screen
            // uses it.
            assertTrue(new File(((Uri) share.getParcelableExtra("onboarding_image_uri")).getPath()).length() > 0);
            Activity onboarding = Robolectric.buildActivity(ShareOnboardingActivity.class, share).setup().get();
            onboarding.findViewById(R.id.getStartedButton).performClick();
            BaseSignInSignUpActivity signIn = Robolectric.buildActivity(BaseSignInSignUpActivity.class, nextStarted()).setup().get();
            typeMobile(signIn, "9876522222");
            typeOtp(signIn, server.otpFor("9876522222"));
            screen(home());
            // Reaching home must have finished the share onboarding screen.
            assertTrue(onboarding.isFinishing());
        } finally {
            server.showShareOnboarding = false;
        }
        // Boxed, because the current user's id is compared as an Integer.
        assertEquals(Integer.valueOf(id), AppController.getInstance().getCurrentUser().getUserId());
        assertEquals("Kiran", new UserDao().getUser().getName());
    }

    @Test
    public void signOutReturnsToOnboarding() throws Exception {
        signedInUser("9876522223", "Farah");
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        LaunchBaseDrawerActivity drawer = drawer();
        // Opens the profile from the side menu. Its terms button then opens the confirmation
        // dialog that the next lines answer.
        drawer.getResideMenu().getProfile_layout().performClick();
        waitFor(() -> true);
        drawer.gettcButton().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.deleteButtonTextView).performClick();
        assertTrue(drawer.isFinishing());
        Intent config = nextStarted();
        assertEquals(ConfigScreenActivity.class.getName(), config.getComponent().getClassName());
        Robolectric.buildActivity(ConfigScreenActivity.class, config).setup();
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shortMobileAndWrongOtpAreRefused() throws Exception {
        BaseSignInSignUpActivity signIn = fromLauncherTo(R.id.buttonsignin);
        EditText mobile = signIn.findViewById(R.id.mobileNoEditText);
        mobile.setText("98765");
        // A five-digit number with Done on the keyboard is refused at once. The next assertion
        // shows no code was asked for.
        mobile.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter a valid mobile number", mobile.getError().toString());
        assertNull(server.otpFor("98765"));

        typeMobile(signIn, "9876522224");
        String code = server.otpFor("9876522224");
        // Always differs from the real code: "2222" when the real one is "1111", otherwise "1111".
        typeOtp(signIn, code.equals("1111") ? "2222" : "1111");
        assertEquals("The OTP you entered is incorrect", shownMessage().getText().toString());
        assertFalse(signIn.isFinishing());
        // A refused code must leave nothing stored locally.
        assertNull(new UserDao().getUser());

        // A new code can be asked for once the minute is over; the countdown restarts when it is sent.
        TextView resend = signIn.findViewById(R.id.getOtp);
        // Moves the main looper's clock past the one-minute countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend OTP", resend.getText().toString());
        resend.performClick();
        waitFor(() -> resend.getText().toString().startsWith("Resend OTP in"));
    }

    /** A second Next, from the button or the toolbar, while the code is asked for opens one OTP page. */
    @Test
    public void aSecondNextWhileTheCodeIsAskedForOpensOneOtpPage() throws Exception {
        // Granted before the test starts, so Next goes straight to asking for the code with no
        // permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        BaseSignInSignUpActivity signIn = fromLauncherTo(R.id.buttonsignin);
        // The back stack depth before Next. Exactly one more entry means only one OTP page was
        // pushed.
        int pages = signIn.getSupportFragmentManager().getBackStackEntryCount();
        ((EditText) signIn.findViewById(R.id.mobileNoEditText)).setText("9876522226");
        signIn.findViewById(R.id.next_btn).performClick();
        signIn.getNextview().performClick();
        waitFor(() -> signIn.findViewById(R.id.otpInputView) != null);
        idle(1000);
        assertEquals(pages + 1, signIn.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Answers that come once the person has left sign-in or sign-up are dropped. */
    @Test
    public void answersAfterTheScreenIsLeftAreDropped() throws Exception {
        BaseSignInSignUpActivity signIn = fromLauncherTo(R.id.buttonsignin);
        ((EditText) signIn.findViewById(R.id.mobileNoEditText)).setText("9876522227");
        signIn.findViewById(R.id.next_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(signIn).getLastRequestedPermission();
        signIn.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Destroys the screen while its code request may still be out. Idling afterwards lets late
        // answers arrive, and the test passes if nothing throws.
        signInScreen.pause().stop().destroy();
        idle(1000);
        // Clears intents queued by the destroyed screen, so the next fromLauncherTo reads the
        // launcher's own starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        BaseSignInSignUpActivity signUp = fromLauncherTo(R.id.buttonsignup);
        typeMobile(signUp, "9876522228");
        typeOtp(signUp, server.otpFor("9876522228"));
        // The sign-up submitted next cannot reach the server, so its failure answer comes after
        // the screen is destroyed.
        serverUnreachable();
        fillSignUp(signUp, "Meera Rao", "meera@mail.example");
        signInScreen.pause().stop().destroy();
        idle(1000);
    }

    /** The keyboard's Done pressed again while the sign-up is sent sends it once. */
    @Test
    public void aSecondDoneWhileSigningUpSendsItOnce() throws Exception {
        BaseSignInSignUpActivity signUp = fromLauncherTo(R.id.buttonsignup);
        typeMobile(signUp, "9876522229");
        typeOtp(signUp, server.otpFor("9876522229"));
        fillSignUp(signUp, "Meera Rao", "meera@mail.example");
        View referral = signUp.findViewById(R.id.referralCode);
        // The last field on the form: the referral code when it is shown, otherwise the email.
        // Done on it submits again.
        EditText last = (referral.getVisibility() == View.VISIBLE ? referral : signUp.findViewById(R.id.emailId))
                .findViewById(R.id.inputEditText);
        last.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // One config start for the first submit. After idling, no second start may appear.
        assertEquals(ConfigScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void invalidEmailIsRefused() throws Exception {
        BaseSignInSignUpActivity signIn = fromLauncherTo(R.id.buttonsignin);
        typeMobile(signIn, "9876522225");
        typeOtp(signIn, server.otpFor("9876522225"));
        // An address with no dot after the at sign is refused, and the server is never told the
        // customer signed up.
        fillSignUp(signIn, "Meera Rao", "meera@mail");
        assertEquals("Please enter a valid email address", shownMessage().getText().toString());
        assertFalse(server.customer("9876522225").signedUp);
    }
}
