/*
 * Robolectric tests that reach the home drawer the way a real launch does, through the config
 * screen, then drive the side menu and assert on what each account or help page shows, starts or
 * sends to the test server. The helpers home and openProfile set the activity kept in the home
 * field, and menu and shown read that activity, so one of them must run before the others. Each
 * test takes started intents with nextStarted in the order its taps cause them, so an intent that
 * is not taken shifts the ones after it.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrizo.customer.activity.BookingStatesActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.DeepLinkActivity;
import com.elrizo.customer.activity.FareChartActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.WebViewActivity;
import com.ralrolor.hotline.activity.CategoryListActivity;
import com.ralrolor.hotline.activity.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The side menu's account and help pages from the home screen (J23, J26-J30): profile view and
 * edit, refer and earn, We Care's chat and FAQs, feedback and rate us, fare chart, about us.
 */
@Config(qualifiers = "w411dp-h891dp")
public class AccountAndHelpJobsTest extends AppTest {

    /**
     * Set by home(Intent), or by tests that take their home screen from the tracking tests'
     * helper; menu and shown read it, so it is null until one of these runs.
     */
    private LaunchBaseDrawerActivity home;

    /** Home from the launcher, as the start reaches it. */
    private void home() throws Exception {
        // An empty intent stands for a launcher start with no link data.
        home(new Intent());
    }

    /** Home as the config screen opens it for the intent it was started with. */
    private void home(Intent start) throws Exception {
        phoneAt(12.9763, 77.5929);
        // The config screen is built only so that it starts the home screen; the intent it started
        // is taken next and builds the drawer activity, so the home gets whatever extras the
        // config screen passed on.
        Robolectric.buildActivity(ConfigScreenActivity.class, start).setup();
        home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup().get();
        // Setup returns only after the user config response has arrived, and a further second of
        // idling lets the work that follows it settle.
        waitFor(() -> AppController.getInstance().getUserConfigResponse() != null);
        idle(1000);
    }

    /** Opens the side menu and taps its item. */
    private void menu(String item) throws Exception {
        // The home action button opens the reside menu, and its items are then searched by their
        // visible text.
        home.findViewById(R.id.action_home).performClick();
        idle(500);
        View view = find(home.getResideMenu(), item);
        assertNotNull("no " + item, view);
        // The text found may be a label inside the clickable row, so the search climbs the parent
        // chain to the first ancestor that has a click listener and clicks that one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(1000);
    }

    /**
     * Joins the second child's text of each cell, each followed by a space; two cells labelled a
     * and b give "a b ", which is why the expected share list ends in a space.
     */
    private static String text(ViewGroup cells) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            out.append(((TextView) ((ViewGroup) cells.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        return out.toString();
    }

    private String shown(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The last URL the web view was given, read from its shadow, so the test sees the address the
     * page chose without loading it.
     */
    private static String loaded(View web) {
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    /**
     * The latest alert dialog must exist and be showing; its custom view is returned so buttons
     * are found by id.
     */
    private static View dialog() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * The class name of the next started intent's target, for comparing with an activity class's
     * name.
     */
    private static String started() throws Exception {
        return nextStarted().getComponent().getClassName();
    }

    /** Asha, signed in, opens her profile from the side menu's header. */
    private void openProfile(String mobile) throws Exception {
        signedInUser(mobile, "Asha");
        home();
        home.findViewById(R.id.action_home).performClick();
        // The menu's header, not one of its items, opens the profile; the profile's name view
        // appearing shows the page is in place.
        home.getResideMenu().getProfile_layout().performClick();
        waitFor(() -> home.findViewById(R.id.profileNameTextView) != null);
    }

    /** The profile opens from the menu's header; Edit saves a new name and email on the server and shows them. */
    @Test
    public void profileIsShownAndEdited() throws Exception {
        String mobile = "9876514001";
        openProfile(mobile);
        assertEquals("Asha", shown(R.id.profileNameTextView));
        assertEquals("asha@mail.example", shown(R.id.profileEmailTextView));
        assertEquals(mobile, shown(R.id.profileMobileTextView));

        home.findViewById(R.id.editAccountButton).performClick();
        idle(1000);
        ((EditText) home.findViewById(R.id.nameEditText)).setText("Asha Rao");
        ((EditText) home.findViewById(R.id.emailAddressEditText)).setText("asha.rao@mail.example");
        home.findViewById(R.id.saveProfileButton).performClick();
        // The server record is polled until it has the new name, and only then is its email
        // checked.
        waitFor(() -> "Asha Rao".equals(server.customer(mobile).name));
        assertEquals("asha.rao@mail.example", server.customer(mobile).email);
        // The confirmation is shown by starting an activity whose error_message extra carries the
        // text, so it is the next started intent.
        Intent message = nextStarted();
        assertEquals("Your profile is saved", message.getStringExtra("error_message"));
        idle(1000);
        assertEquals("Asha Rao", shown(R.id.profileNameTextView));
        assertEquals("asha.rao@mail.example", shown(R.id.profileEmailTextView));
        // The logo shows the initials of the two-word name, one letter per word.
        assertEquals("AR", shown(R.id.profileLogo));
        screen(home);
    }

    /** Leaving the edit page while its save is under way still keeps the saved name. */
    @Test
    public void aProfileSavedAsTheUserLeavesIsKept() throws Exception {
        String mobile = "9876514009";
        openProfile(mobile);
        home.findViewById(R.id.editAccountButton).performClick();
        idle(1000);
        ((EditText) home.findViewById(R.id.nameEditText)).setText("Asha Rao");
        home.findViewById(R.id.saveProfileButton).performClick();
        // Popping the back stack right after the save click leaves the edit page before the answer
        // comes; the app's current user must still get the new name.
        home.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> "Asha Rao".equals(server.customer(mobile).name));
        idle(1000);
        assertEquals("Asha Rao", AppController.getInstance().getCurrentUser().getName());
    }

    /** A bad email or too short a name is marked on its field and nothing is sent. */
    @Test
    public void anInvalidEmailIsMarkedAndNotSent() throws Exception {
        String mobile = "9876514002";
        openProfile(mobile);
        home.findViewById(R.id.editAccountButton).performClick();
        idle(1000);
        EditText name = home.findViewById(R.id.nameEditText);
        EditText email = home.findViewById(R.id.emailAddressEditText);
        // A two-letter name and an email with no dot in its domain each fail their own check, so a
        // single click marks both fields.
        name.setText("Al");
        email.setText("asha@mail");
        home.findViewById(R.id.saveProfileButton).performClick();
        idle(1000);
        assertEquals("enter a valid email address", String.valueOf(email.getError()));
        assertEquals("at least 3 characters", String.valueOf(name.getError()));
        // The server still has the values set at sign-in, so no save request went out.
        assertEquals("asha@mail.example", server.customer(mobile).email);
        assertEquals("Asha", server.customer(mobile).name);
    }

    /** Refer and earn shows the user's code from the referral context; it copies, shares and opens the terms. */
    @Test
    public void referAndEarnShowsTheCodeToCopyAndShare() throws Exception {
        signedInUser("9876514003", "Vikram");
        home();
        menu("Refer and earn");
        // The code is awaited until it starts with the user's name in capitals, because the view
        // is there before the referral answer fills it.
        waitFor(() -> home.findViewById(R.id.referralCode) != null && shown(R.id.referralCode).startsWith("VIKR"));
        String code = shown(R.id.referralCode);
        waitFor(() -> home.findViewById(R.id.loaderScreen).getVisibility() == View.GONE); // the banner came
        assertTrue(screen(home).contains(shown(R.id.referralText)));
        assertTrue(shown(R.id.referralText).contains("DU Money"));
        GridView apps = home.findViewById(R.id.shareApps);
        // Six share targets are expected, the last one being More.
        waitFor(() -> apps.getChildCount() == 6);
        assertEquals("whatsapp facebook twitter messaging email More ", text(apps));

        // The copy row puts the exact code on the clipboard and confirms it with a toast.
        home.findViewById(R.id.copyLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        apps.getChildAt(0).performClick(); // WhatsApp isn't installed: the user picks the app
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted on install
        // No Play services here: the ad id service Facebook's SDK asks for can't be bound.
        shadowOf(home.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        apps.getChildAt(1).performClick();
        Intent feed = nextStarted(); // no Facebook app: its web feed dialog
        assertEquals("com.facebook.FacebookActivity", feed.getComponent().getClassName());
        assertEquals("feed", feed.getStringExtra("com.facebook.platform.protocol.PROTOCOL_ACTION"));

        home.findViewById(R.id.tcButton).performClick();
        Intent terms = nextStarted();
        assertTrue(terms.getBooleanExtra("isReferralTnc", false));
        // The terms intent is built into a web view activity to check that its isReferralTnc flag
        // makes it load the server's referral terms page.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals(server.url() + "/static/referral_terms.html", loaded(page.findViewById(R.id.webView)));
    }

    /** With no network the referral page asks nothing and keeps its loader up. */
    @Test
    public void referAndEarnWithNoNetworkKeepsTheLoader() throws Exception {
        signedInUser("9876514004", "Vikram");
        home();
        // The active network is cleared only after home is set up, so it is the referral page's
        // own request that finds no connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu("Refer and earn");
        idle(2000);
        // An empty code and a loader still showing mean no answer was applied.
        assertEquals("", shown(R.id.referralCode));
        assertEquals(View.VISIBLE, home.findViewById(R.id.loaderScreen).getVisibility());
    }

    /** We Care lists the config's help options: chat opens the conversations, FAQs the categories; so does a booking's Help. */
    @Test
    public void weCareOpensChatAndFaqs() throws Exception {
        // The choreographer is paused so that frames run only as the looper's clock moves on.
        ShadowChoreographer.setPaused(true);
        // A booking is made first so that Book now later opens its tracking page, which has a Help
        // action.
        TrackBookingJobsTest.book(signedInUser("9876514005", "Farah"), "classic", "");
        home = (LaunchBaseDrawerActivity) TrackBookingJobsTest.home();
        menu("We care");
        ListView options = home.findViewById(R.id.wecare_list);
        waitFor(() -> options.getAdapter() != null);
        assertTrue(screen(home).contains("Chat with us\n   FAQs"));
        // Intents started during setup are cleared so that started() returns the one caused by the
        // item click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(options).performItemClick(0);
        assertEquals(ConversationActivity.class.getName(), started());
        // A short idle between the two taps lets the first click finish before the second.
        idle(600);
        shadowOf(options).performItemClick(1);
        assertEquals(CategoryListActivity.class.getName(), started());

        menu("Book now");
        BookingStatesActivity track = TrackBookingJobsTest.track(home);
        TrackBookingJobsTest.tap(track, "Help");
        // Help on the tracking page opens a dialog list whose second item leads to the FAQ
        // categories as well.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.generalListView)).performItemClick(1);
        assertEquals(CategoryListActivity.class.getName(), started());
    }

    /** Feedback: yes and yes again opens the store's page; no opens the conversations. */
    @Test
    public void feedbackLeadsToTheStoreOrToChat() throws Exception {
        signedInUser("9876514006", "Farah");
        home();
        menu("Feedback");
        // Yes on the first question opens a second, rate-us dialog; the pause lets it appear
        // before dialog() looks again for the latest one.
        dialog().findViewById(R.id.yesButtonTextView).performClick();
        idle(300);
        View rateUs = dialog();
        rateUs.findViewById(R.id.yesButtonTextView).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent views this app's own package page, and the rate-us dialog closes after
        // it.
        assertEquals("market://details?id=com.elrizo.customer", store.getDataString());
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());

        menu("Feedback");
        // No on the first question goes straight to the chat conversations, with no second dialog.
        dialog().findViewById(R.id.noButtonTextView).performClick();
        assertEquals(ConversationActivity.class.getName(), started());
    }

    /** The menu's fare chart is the city's chart; the booking's "Fare chart" carries the booking. */
    @Test
    public void fareChartLoadsTheCityAndTheBookingsChart() throws Exception {
        ShadowChoreographer.setPaused(true);
        TrackBookingJobsTest.book(signedInUser("9876514007", "Ravi"), "classic", "");
        home = (LaunchBaseDrawerActivity) TrackBookingJobsTest.home();
        menu("Fare chart");
        // From the menu the fare chart loads inside the home activity, with only the city id in
        // its query.
        assertEquals("Fare Chart", shown(R.id.action_title));
        assertEquals("https://www.fares.example/fare-chart/?city_id=1", loaded(home.findViewById(R.id.webView)));

        menu("Book now");
        BookingStatesActivity track = TrackBookingJobsTest.track(home);
        TrackBookingJobsTest.tap(track, "Fare chart");
        // From a booking it starts a separate activity, whose URL adds the booking type, service,
        // pickup and drop points and estimated usage.
        Intent chart = nextStarted();
        assertEquals(FareChartActivity.class.getName(), chart.getComponent().getClassName());
        FareChartActivity page = Robolectric.buildActivity(FareChartActivity.class, chart).setup().get();
        assertEquals("https://www.fares.example/fare-chart/?city_id=1&booking_type=one_way_trip&service_type=classic"
                + "&pickup_latitude=12.9763&pickup_longitude=77.5929&drop_latitude=12.9352&drop_longitude=77.6245"
                + "&estimated_usage=1 hr", loaded(page.findViewById(R.id.webView)));
    }

    /** About us, opened by a link to page 8, shows the company's page. */
    @Test
    public void aboutUsLoadsTheCompanyPage() throws Exception {
        signedInUser("9876514008", "Farah");
        // The link's screen_name picks the page; the deep link activity passes an intent on, and
        // that intent is given to the config screen so that home opens on About Us.
        Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://com.elrizo.customer/screen_name=8"))).setup();
        home(nextStarted());
        // The web view only exists once home has moved to the page, so it is awaited.
        waitFor(() -> home.findViewById(R.id.webView) != null);
        assertEquals("About Us", shown(R.id.action_title));
        assertEquals("http://www.company.example/mobileabout.html", loaded(home.findViewById(R.id.webView)));
    }
}
