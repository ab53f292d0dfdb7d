/*
 * Opens every activity, dialog view and fragment of the app under Robolectric, and runs each one
 * through check. check records any throwable in the broken list and does not fail at once, so one
 * run names every screen that breaks. Most tests first sign a user in through the config screen
 * (started) and often make a confirmed booking on the stub server. They then pass intents,
 * constructor values or fragment-opening steps to check. noScreenBroke turns the collected list
 * into the test's single failure. One extra test drives the date-time picker near midnight, and
 * the sign-in test ends by checking a wallet balance after money is added.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrizo.customer.activity.*;
import com.elrizo.customer.fragment.*;
import com.elrizo.customer.listener.DateTimeDialogActionListener;
import com.elrizo.customer.model.PaymentOption;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.ReferDialog;
import com.elrizo.customer.model.rest.UpdateDialog;
import com.elrizo.customer.model.rest.history.historyrides.HistoryRideResponse;
import com.elrizo.customer.model.rest.share.*;
import com.elrizo.customer.model.wallet.*;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.view.*;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Each screen's layout inflates and binds (a binder throws on a missing view): each activity with
 * its callers' extras, each dialog view the code builds, each fragment attached as callers do.
 */
public class ScreensTest extends AppTest {
    /**
     * Filled only by check during a test and compared with an empty list in noScreenBroke. JUnit 4
     * makes a new instance for each test method, so the list starts empty every time.
     */
    private final List<String> broken = new ArrayList<>();

    /** Frames come as the clock runs, or the app's endless loaders keep the looper busy. */
    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void noScreenBroke() {
        // Comparing with an empty list, and not just asserting emptiness, makes the failure
        // message print every recorded screen together with its throwable.
        assertEquals(new ArrayList<>(), broken);
    }

    /** A signed-in user's start (the app then holds the configs): the home intent. */
    private Intent started(String mobile) throws Exception {
        // The user and the location are set before the config screen is built, so that screen
        // starts as it would for a signed-in phone. The intent it then starts is what callers open
        // as home.
        signedInUser(mobile, "Asha");
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        return nextStarted();
    }

    /**
     * Catches Throwable, so assertion errors and failures from the reflective builders are
     * recorded too and the caller's loop goes on to the next screen. The stack trace goes to
     * stdout, and a "name: throwable" line goes to broken.
     */
    private void check(String screen, ThrowingRunnable open) {
        try {
            open.run();
            // What it fetches arrives while it is shown.
            long settled = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > settled);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            broken.add(screen + ": " + t);
        }
    }

    /** A booking made as the review screen books, and confirmed. */
    private String booking() throws Exception {
        // Sends the same form fields the review screen sends. The pickup time is the current
        // moment, formatted with unpadded day, month, hour and minute.
        String made = post("/app/book_driver/", "user_id=" + userId() + "&pickup_latitude=12.9763&pickup_longitude=77.5929"
                + "&drop_latitude=12.9352&drop_longitude=77.6245&service_type=classic&booking_type=one_way_trip"
                + "&pickup_datetime=" + new java.text.SimpleDateFormat("d/M/yyyy H:m").format(new java.util.Date())
                + "&pickup_address=Cubbon Park&drop_address=Koramangala&car_type=Manual - Sedan&estimated_trip_hours=1");
        // Reads booking_id from the JSON answer. If the field is missing, Gson's get returns null
        // and getAsString throws, which fails the calling test before any screen opens.
        String id = new Gson().fromJson(made, JsonObject.class).get("booking_id").getAsString();
        // Confirmed on the stub server before any screen that shows this booking is opened.
        server.confirmBooking(id);
        return id;
    }

    private static int userId() {
        // The int return unboxes the current user's id, so a user must already be signed in, as
        // started does.
        return AppController.getInstance().getCurrentUser().getUserId();
    }

    private static Intent to(Class<? extends Activity> screen) {
        // Only the component and the extras matter, because the loop below rebuilds each activity
        // from this intent.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void everyActivityOpens() throws Exception {
        Intent home = started("9876500101");
        String id = booking();
        // The first active ride, after booking() made one. get(0) would throw on an empty list.
        // The ride is turned into the repeat-booking details that ReviewActivity receives.
        com.elrizo.customer.model.rest.history.historyrides.Booking ride = new Gson().fromJson(
                post("/app/active-rides/", "user_id=" + userId()),
                HistoryRideResponse.class).getBookings().get(0);
        // Onboarding and sign-in open below, as for a new user.
        List<Intent> screens = Arrays.asList(home,
                to(ShareOnboardingActivity.class).putExtra("onboarding_image_uri", Uri.EMPTY).putExtra("onboarding_image_uri_2", Uri.EMPTY),
                to(BookingStatesActivity.class).putExtra("bookingId", id).putExtra("from", true),
                to(ReviewActivity.class).putExtra("repeat_booking_details", DataUtil.convertBookingDetailsToRepeatBooking(ride)),
                to(AddFriendsActivity.class).putExtra("from_friends_list", true).putExtra("booking_id", id),
                to(FriendListActivity.class).putParcelableArrayListExtra("added_friend_list",
                        new ArrayList<>(Arrays.asList(new SharingWith("Ravi", "9876500102", "new", "INVITED")))).putExtra("booking_id", id),
                to(FareChartActivity.class).putExtra("trip_type", "one_way_trip").putExtra("booking_class", "classic")
                        .putExtra("city_id", 1).putExtra("pick_lat", "12.9763").putExtra("pick_long", "77.5929")
                        .putExtra("drop_lat", "12.9352").putExtra("drop_long", "77.6245").putExtra("est_time", "1"),
                to(HistoryDetailsActivity.class).putExtra("trip_type", "one_way_trip").putExtra("booking_class", "classic")
                        .putExtra("driver_name", "Kiran").putExtra("trip_start_address", "Cubbon Park")
                        .putExtra("trip_end_address", "Koramangala").putExtra("fare", "280.0").putExtra("car_type", "manual")
                        .putExtra("rating", 4).putExtra("booking_id", id).putExtra("is_repeatable", true),
                to(FastPayActivity.class).putExtra("active_wallet", "cash").putExtra("is_repeat_booking", false).putExtra("is_booking_states", true),
                to(DUWalletActivity.class).putExtra("is_repeat_booking", true),
                to(AddMoneyPaymentActivity.class).putExtra("amount", "500"),
                to(WalletOnboardingActivity.class),
                to(WalletOtpVerifyActivity.class).putExtra("selected_wallet", "paytm"),
                to(WalletAddMoneyActivity.class).putExtra("associated_wallet_info",
                        new AssociatedWalletInfo(R.drawable.logo_wallet_paytm, 120.0, "9876500101", "paytm")),
                to(PaymentActivity.class).putExtra("add_money", new AddMoney(userId(), "paytm", 500)),
                to(WebViewActivity.class).putExtra("isReferralTnc", false),
                to(ErrorMessageActivity.class).putExtra("error_message", "Enter an amount"),
                // Opened by nothing.
                to(ChatActivity.class), to(FAQActivity.class), to(PaymentOptionsActivity.class), to(SummaryPageActivity.class));
        // Each intent is opened in its own check, labelled with its short class name, so one
        // failing activity does not stop the rest.
        for (Intent screen : screens) {
            // As on a phone, the server answers after a first frame.
            check(screen.getComponent().getShortClassName(), () -> {
                // Holds the server object's monitor for the whole setup. Any code that
                // synchronizes on the same object waits until create, start and resume have
                // finished.
                synchronized (server) {
                    // The class comes from the intent's component name. asSubclass fails fast if
                    // it is not an Activity, and setup receives the intent with its extras.
                    Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup();
                }
            });
        }
    }

    /**
     * A dynamic proxy whose every method returns null. Void listener callbacks do nothing. A
     * primitive-returning method, such as hashCode or equals on the proxy, would throw
     * NullPointerException on that null.
     */
    private static Object noop(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
    }

    /** Builds dialog[0] with the context, the values after it and a listener. */
    private static View built(Context context, Object[] dialog) throws Throwable {
        // Takes the first public constructor that fits. The class slot of the array becomes the
        // context, the remaining values fill the middle, and a no-op listener fills the last slot.
        // For example, {CarDialogView.class, "Manual - Sedan"} has length 2 and matches a
        // three-parameter constructor. copyOf gives [class, text, null], then slot 0 becomes the
        // context and slot 2 the proxy.
        for (Constructor<?> constructor : ((Class<?>) dialog[0]).getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            Class<?> listener = types[types.length - 1];
            // AttributeSet is an interface too, so without this exclusion a View-style (Context,
            // AttributeSet, int) constructor could match a two-value entry.
            if (types.length == dialog.length + 1 && listener.isInterface() && listener != AttributeSet.class) {
                Object[] args = Arrays.copyOf(dialog, types.length);
                args[0] = context;
                args[types.length - 1] = noop(listener);
                try {
                    return (View) constructor.newInstance(args);
                } catch (InvocationTargetException e) {
                    // Rethrows the constructor's own exception, so broken records the view's
                    // failure and not the reflection wrapper.
                    throw e.getCause();
                }
            }
        }
        // Reached when no constructor has the right count and an interface last parameter; check
        // records it under that dialog's name.
        throw new NoSuchMethodError();
    }

    @Test
    public void everyDialogViewBuilds() throws Exception {
        // A real drawer activity built from the home intent. It hosts every alert dialog below and
        // supplies the context for most views.
        LaunchBaseDrawerActivity home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, started("9876500103")).setup().get();
        String id = booking();
        // Icons and labels shared by the cancel and general dialogs, index for index.
        List<Integer> icons = Arrays.asList(R.drawable.ic_chat, R.drawable.ic_faqs);
        List<String> items = Arrays.asList("Chat", "FAQs");
        // Each with the values its caller passes.
        Object[][] dialogs = {{AlreadyFavouriteDialogView.class}, {CancelDialogView.class, icons, items, Arrays.asList("chat", "faqs")},
                {CarDialogView.class, "Manual - Sedan"}, {ConfirmEtaDialogView.class, 15L}, {DateTimeDialogView.class, 60L, ""},
                {DeleteAddressDialogView.class}, {DeletePrepaidPaymentDialogView.class}, {FareEstimateBreakupDialogView.class, null},
                {FavouriteLimitReachedDialogView.class}, {FeedbackDialogView.class, ""}, {GeneralDialogView.class, "Help", icons, items},
                {GiveFeedbackDialogView.class}, {NoDriversCarTypeDialogView.class, "Manual - Sedan"}, {NoDriversDialogView.class},
                {NoInternetDialogView.class}, {PromoCodeDialogView.class, ""}, {RateUsDialogView.class}, {ReceiptDialogView.class, id},
                {ReferDialogView.class, new ReferDialog("Refer", "Invite a friend")},
                {RemoveFriendDialogView.class, new Friend(null, "Ravi", "new", "INVITED", "9876500102")},
                {RemovePromoDialogView.class}, {ReplaceAddressDialogView.class},
                {RulesDialogView.class, Arrays.asList("No tolls"), "one_way_trip"},
                {UpdateDialogView.class, new UpdateDialog("Update", "A new version", "Later")},
                {WalletSignupDialogView.class, new WalletSignup(R.drawable.logo_wallet_paytm, "Link", "9876500103", "An OTP comes", "paytm")}};
        for (Object[] dialog : dialogs) {
            // In an alert dialog as callers show them; the drawer builds two with the app context.
            Context context = dialog[0] == GiveFeedbackDialogView.class || dialog[0] == RateUsDialogView.class ? home.getApplicationContext() : home;
            // The alert dialog is always built on the activity. Only the view's constructor
            // receives the chosen context.
            check(((Class<?>) dialog[0]).getSimpleName(), () -> new AlertDialog.Builder(home).setView(built(context, dialog)).show());
        }
    }

    /** A pickup time the picker opens at from 11:45 PM rounds to 12:00 AM of the next day. */
    @Test
    public void aPickupNearMidnightIsOfferedAtTheNextDaysStart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZonedDateTime now = ZonedDateTime.now();
        // Today's 23:50 in the local zone. If now is already at or past it, tomorrow's 23:50 is
        // used, so the offset below is always positive.
        ZonedDateTime late = now.toLocalDate().atTime(23, 50).atZone(now.getZone());
        if (!late.isAfter(now)) {
            late = late.plusDays(1);
        }
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals and must still hand back the chosen value.
        String[] picked = new String[1];
        // The minute offset is the gap to late plus one. From 10:00 the gap is 830 minutes, so the
        // picker receives 831, which points past 23:50 and into the last quarter hour.
        DateTimeDialogView picker = new DateTimeDialogView(activity, Duration.between(now, late).toMinutes() + 1, "",
                new DateTimeDialogActionListener() {
                    @Override
                    public void onDateTimeSelected(String dateTime) {
                        picked[0] = dateTime;
                    }

                    @Override
                    public void onCancelSelected() {
                    }
                });
        new AlertDialog.Builder(activity).setView(picker).show();
        // Lets the dialog lay out and fill its wheels before the button is tapped.
        idle(1500);
        picker.nextButtonTextView.performClick();
        // The expected day is the day after late, formatted as day-abbreviated month-year in the
        // default zone, the same zone that ZonedDateTime.now() used.
        String nextDay = new SimpleDateFormat("d-MMM-yyyy").format(Date.from(late.plusDays(1).toInstant()));
        assertEquals(nextDay + " 12:00 AM", picked[0]);
    }

    /** The caller's step, after which the fragment under tag is attached with its view. */
    private void attached(FragmentActivity host, String tag, ThrowingRunnable step) {
        // executePendingTransactions applies any commit the step queued. Without it, the tag
        // lookup could run before the fragment is added.
        check(tag, () -> {
            step.run();
            host.getSupportFragmentManager().executePendingTransactions();
            Fragment shown = host.getSupportFragmentManager().findFragmentByTag(tag);
            // Both cases fail, because a fragment that is added but has no view has not inflated
            // its layout.
            if (shown == null || shown.getView() == null) {
                throw new AssertionError("not attached");
            }
        });
    }

    @Test
    public void everyDrawerFragmentAttaches() throws Exception {
        LaunchBaseDrawerActivity home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, started("9876500104")).setup().get();
        // Deep-link pages open the drawer screens as its menu does.
        String[] tags = {"DuWalletFragment", "ReferralFragment", "MyDrivesFragment", "FareChartFragment", "AboutUsFragment",
                "WeCareFragmentMain", "FastPayFragment", "ViewProfileFragment"};
        // Paired by index with tags: each page goes to setDeepLinkPage, and the tag at the same
        // index is the fragment that must appear. The profile page comes last, so its view is the
        // one read below.
        int[] pages = {2, 3, 4, 6, 8, 9, 10, 7};
        for (int i = 0; i < pages.length; i++) {
            int page = pages[i];
            attached(home, tags[i], () -> home.setDeepLinkPage(page, null));
        }
        // Read from the fragment the loop left attached. If that step had failed, this line would
        // throw and end the test outside check.
        View profile = home.getSupportFragmentManager().findFragmentByTag("ViewProfileFragment").getView();
        attached(home, "EditProfileFragment", () -> profile.findViewById(R.id.editAccountButton).performClick());
        ListView favourites = (ListView) profile.findViewById(R.id.favouritesListView);
        // The favourites list is filled later, so the click at position 0 waits for an adapter.
        waitFor(() -> favourites.getAdapter() != null);
        attached(home, "PickAddressFragment", () -> favourites.performItemClick(null, 0, 0));
        // Calls the drawer's own switch method with the values a finished ride would carry.
        attached(home, "SummaryFragment", () -> home.onSwitchToSummaryFragmentCalled("One Way", "classic", null, "Kiran",
                "10:00", "Cubbon Park", "11:00", "Koramangala", "1 hr", "280.0", "280.0", "cash", "0", 0, "1", true));
        // BookNowFragment is empty, with no view. Nothing opens HistoryFragment.
        attached(home, "HistoryFragment", () -> home.changeFragment(new HistoryFragment()));
        check("RateDriveDialogFragment", () -> {
            // booking() runs inside check, so a failed booking is also recorded under this name.
            // The dialog is looked up in the framework fragment manager, not the support one.
            home.showRateYourDriveDialogPopup(booking());
            waitFor(() -> home.getFragmentManager().findFragmentByTag("RateDrive").getView() != null);
        });
    }

    @Test
    public void everySignInFragmentAttaches() throws Exception {
        // No user is signed in, so the config screen leads to onboarding and not home.
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, nextStarted()).setup().get();
        // Index 2 is the pager's third page, and setting it attaches that page's fragment.
        check("OnBoardEnjoyLifeFragment", () -> ((ViewPager) onboarding.findViewById(R.id.viewPager)).setCurrentItem(2));
        onboarding.findViewById(R.id.buttonsignin).performClick();
        // The intent started by the onboarding sign-in button.
        BaseSignInSignUpActivity signIn = Robolectric.buildActivity(BaseSignInSignUpActivity.class, nextStarted()).setup().get();
        Bundle otp = new Bundle();
        otp.putString("verify_by_call_number", "08000000000");
        otp.putBoolean("verify_by_call_enabled", true);
        otp.putString("coming_from", "sign_in_screen");
        otp.putString(signIn.getString(R.string.mobile_key), "9876500105");
        // The arguments a sign-in flow hands the OTP page: the call-verify number and flag, where
        // it came from, and the mobile under the app's own key.
        Fragment otpFragment = new OtpFragment();
        otpFragment.setArguments(otp);
        // The verified number's user, as OtpFragment sets it.
        User user = new User();
        user.setMobile("9876500105");
        // Stored before the fragments attach, because they read the current user.
        AppController.getInstance().setUser(user, false);
        // Nothing opens SignUp_Fragmnet, SignupPaymentOption_Fragment and its dialog.
        for (Fragment fragment : new Fragment[] {otpFragment, new SignUpFragment(), new SignUp_Fragmnet(),
                new SignupPaymentOption_Fragment()}) {
            check(fragment.getClass().getSimpleName(), () -> {
                // Each fragment goes through the activity's own launch method. The transaction is
                // then flushed, so a missing view means the fragment never inflated.
                signIn.launchFrgamnt(fragment);
                signIn.getSupportFragmentManager().executePendingTransactions();
                if (fragment.getView() == null) {
                    throw new AssertionError("not attached");
                }
            });
        }
        // The dialog fragment is shown under the same tag that attached() then looks up.
        attached(signIn, "PaymentSignUpDialogFragment", () -> new PaymentSignUpDialogFragment()
                .show(signIn.getSupportFragmentManager(), "PaymentSignUpDialogFragment"));
        // Money added goes to the wallet tapped last: the third, PayU Money, at -2.
        ListView options = signIn.findViewById(R.id.paymentOptionsListView);
        // Robolectric's list shadow clicks the child at position 2, which selects that option
        // before money is added.
        shadowOf(options).performItemClick(2);
        ((TextView) signIn.findViewById(R.id.paymentAmountEditText)).setText("500");
        signIn.findViewById(R.id.addMoneyButton).performClick();
        // The option's balance is read back from the adapter after the add-money tap, with a
        // tolerance of 0.001.
        assertEquals(498, ((PaymentOption) options.getAdapter().getItem(2)).getPaymentBalance(), 0.001);
    }
}
