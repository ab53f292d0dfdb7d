/*
 * Robolectric tests that set drives up on the test server through its REST paths and state calls,
 * then start the app as the launcher would and follow what it shows after a drive: the summary and
 * payment, the rating dialog, the receipt, and the My Drives lists and details. The helpers book,
 * endedDrive, paidRatedDrive and linkWallet prepare server state before start builds the
 * activities. The helpers texts, firstRow, rateDrive and dialog read what is on screen. Frames are
 * tied to the looper clock in every test, so a test moves time on itself with tap or idleFor
 * wherever an animation or a timed refresh has to run.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elrizo.customer.activity.BookingStatesActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.HistoryDetailsActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.PaymentActivity;
import com.elrizo.customer.activity.ReviewActivity;
import com.elrizo.customer.activity.WalletAddMoneyActivity;
import com.elrizo.customer.fragment.MyDriveActiveFragment;
import com.elrizo.customer.fragment.MyDrivePastFragment;
import com.elrizo.customer.fragment.SummaryFragment;
import com.elrizo.customer.model.User;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ResideMenu;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrolor.hotline.activity.ConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

/**
 * After a drive (J16-J19): drives booked through the server's REST path and moved on by the
 * server; the app, started from its launcher, asks for the payment and the rating, and shows the
 * receipt, My Drives and a drive's details.
 */
public class AfterDriveJobsTest extends AppTest {

    /** Frames only as the clock moves on: a running progress animation doesn't keep the looper busy. */
    @Before
    public void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void unpaidDriveOpensSummaryAndIsPaidByALinkedWallet() throws Exception {
        User user = signedInUser("9876512001", "Meena");
        // The drive is ended unpaid in cash and the wallet is linked before the app starts, so the
        // app's first load sees an unpaid drive and opens the summary.
        String id = endedDrive(user, "cash");
        linkWallet(user, "mobikwik");
        ActivityController<LaunchBaseDrawerActivity> homeScreen = start();
        LaunchBaseDrawerActivity home = homeScreen.get();
        waitFor(() -> SummaryFragment.getInstance() != null && SummaryFragment.getInstance().isVisible());
        // The amount comes from fare, which drops the fraction of the server's payable.
        assertTrue(screen(home).contains("Pay " + fare(id)));

        showsReceipt(home.findViewById(R.id.breakupButton));

        home.findViewById(R.id.paymentSection).performClick();
        // The home controller is paused while the pay screen is in front, as on a real switch of
        // activities, and it is resumed once that screen finishes.
        homeScreen.pause();
        FastPayActivity fastPay = Robolectric.buildActivity(FastPayActivity.class, nextStarted()).setup().get();
        RecyclerView wallets = fastPay.findViewById(R.id.prepaidWalletRecyclerView);
        waitFor(() -> wallets.getChildCount() > 1);
        assertTrue(screen(fastPay).contains("Pay " + fare(id) + " in cash to the driver"));
        assertTrue(texts(wallets.getChildAt(1)).contains("MobiKwik"));
        // A tap before MobiKwik's balance has come asks for that balance again: tap until the loader shows.
        View loader = fastPay.findViewById(R.id.loaderScreen);
        // The wait also ends when a click finds no listener, because performClick returns false in
        // that case.
        waitFor(() -> loader.getVisibility() == View.VISIBLE || !wallets.getChildAt(1).performClick());
        waitFor(() -> server.booking(id).paid);
        assertEquals("mobikwik", server.booking(id).paymentMode);
        // The clock is moved past one minute, after which the pay screen is expected to finish on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(fastPay::isFinishing);
        homeScreen.resume();
        // Once the drive is paid, the summary is expected to give way to the rating dialog.
        rateDrive(home);
    }

    /** The summary's pay button tops up a wallet short of the fare; then the summary asks for the rating. */
    @Test
    public void aShortWalletIsToppedUpFromTheSummaryAndTheRatingFollows() throws Exception {
        User user = signedInUser("9876512007", "Farah");
        linkWallet(user, "paytm");
        String id = endedDrive(user, "paytm");
        LaunchBaseDrawerActivity home = start().get();
        // The test relies on the wallet balance the summary shows being short of the fare, so that
        // the pay button leads to a top-up.
        waitFor(() -> SummaryFragment.getInstance() != null && texts(home.findViewById(R.id.walletBalanceTextView)).contains("₹250.0"));
        home.findViewById(R.id.payButton).performClick();
        WalletAddMoneyActivity topUp = Robolectric.buildActivity(WalletAddMoneyActivity.class, nextStarted()).setup().get();
        // Payments count as paid only for this checkout, and the setting is turned off again
        // straight after.
        server.setPaymentsPaid(true);
        topUp.findViewById(R.id.addMoneyButton).performClick();
        WebView page = Robolectric.buildActivity(PaymentActivity.class, nextStarted()).setup().get().findViewById(R.id.webView);
        // The checkout URL is fetched without following redirects, so its Location header can be
        // handed to the web view client as if the page had moved there.
        HttpURLConnection checkout = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        checkout.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, checkout.getHeaderField("Location"));
        server.setPaymentsPaid(false);
        assertTrue(server.booking(id).paid);
        assertTrue(topUp.isFinishing());
        // The rating dialog's arguments carry this booking's id, so it is this drive that gets
        // rated.
        assertEquals(id, rateDrive(home).getArguments().getString("booking_id"));
    }

    @Test
    public void paidDriveIsRatedWithFewStarsAReasonAndAComment() throws Exception {
        User user = signedInUser("9876512002", "Kiran");
        String id = endedDrive(user, "cash");
        // Collecting the cash marks the drive paid, so the app skips the summary and goes straight
        // to the rating.
        server.collectCash(id);
        LaunchBaseDrawerActivity home = start().get();
        View rate = rateDrive(home).getDialog().getWindow().getDecorView();
        waitFor(() -> texts(rate).contains("Ravi Kumar"));
        // Before any stars are set, both the submit button and the reason list stay hidden.
        assertEquals(View.GONE, rate.findViewById(R.id.buttonSubmit).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.reasonListView).getVisibility());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        ListView reasons = rate.findViewById(R.id.reasonListView);
        // Two stars are low enough to show the reason list.
        assertEquals(View.VISIBLE, reasons.getVisibility());
        // populateItems lays out the list's rows in the shadow, so that the item at position 1,
        // which the server records as Rash driving, can be clicked.
        shadowOf(reasons).populateItems();
        shadowOf(reasons).performItemClick(1);
        rate.findViewById(R.id.feedbackTextView).performClick();
        ((TextView) dialog().findViewById(R.id.feedbackEditText)).setText("Braked hard");
        dialog().findViewById(R.id.doneButton).performClick();
        rate.findViewById(R.id.buttonSubmit).performClick();

        waitFor(() -> server.booking(id).rating != null);
        assertEquals(2, (int) server.booking(id).rating);
        assertEquals("Rash driving", server.booking(id).feedbackReason);
        assertEquals("Braked hard", server.booking(id).feedback);
        // The pending feedback kept in preferences is cleared once the rating is accepted.
        waitFor(() -> new AppPreferences(home).getUserConfig().getLastBookingFeedbackPending().getBookingId() == null);
    }

    /** A drive that ends after a rating in the same session is rated itself, not as the one rated before. */
    @Test
    public void aDriveThatEndsAfterARatingIsRatedItself() throws Exception {
        User user = signedInUser("9876512006", "Ganesh");
        String first = endedDrive(user, "cash");
        server.collectCash(first);
        // The second drive is only booked, confirmed and assigned before the app starts, so the
        // first popup can only be for the first drive.
        String second = book(user, LocalDateTime.now(), "cash");
        server.confirmBooking(second);
        server.assignDriver(second, null);
        LaunchBaseDrawerActivity home = start().get();
        submitRating(home, 5);
        waitFor(() -> server.booking(first).rating != null);

        server.startTrip(second);
        server.endTrip(second);
        server.collectCash(second);
        // Moving the clock past a minute gives the app's timed work the chance to see that the
        // second drive has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // An active-cards answer sent before the first rating landed may bring its popup back once
        // (that rating is refused), or come before the drive ended: the user rates the popup that
        // comes next, and the app's next refresh, 30 s on, brings one where there is none.
        waitFor(() -> {
            if (home.getFragmentManager().findFragmentByTag("RateDrive") != null) {
                submitRating(home, 4);
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            }
            return server.booking(second).rating != null;
        });
        // The four stars given in the loop must be recorded on the second drive, not the first.
        assertEquals(4, (int) server.booking(second).rating);
    }

    /** Stars taken back to none come back as one star, and one star is what the server gets. */
    @Test
    public void aRatingTakenBackToNoStarsIsSentAsOneStar() throws Exception {
        User user = signedInUser("9876512008", "Rekha");
        String id = endedDrive(user, "cash");
        server.collectCash(id);
        LaunchBaseDrawerActivity home = start().get();
        View rate = rateDrive(home).getDialog().getWindow().getDecorView();
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        stars.setRating(2);
        // The bar goes to two stars and then back to zero, so the value sent comes from a cleared
        // bar, not from an untouched one.
        stars.setRating(0);
        tap(rate.findViewById(R.id.buttonSubmit));
        waitFor(() -> server.booking(id).rating != null);
        assertEquals(1, (int) server.booking(id).rating);
    }

    /**
     * Sets the stars on the current rating popup, then taps submit and lets one 100 ms frame run.
     */
    private static void submitRating(LaunchBaseDrawerActivity home, int stars) throws Exception {
        View rate = rateDrive(home).getDialog().getWindow().getDecorView();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(stars);
        tap(rate.findViewById(R.id.buttonSubmit));
    }

    @Test
    public void myDrivesListsActiveDrivesToViewAndCancelAndPastDrivesToRepeat() throws Exception {
        User user = signedInUser("9876512003", "Anil");
        String past = paidRatedDrive(user);
        String active = book(user, LocalDateTime.now().plusHours(3), "cash");
        LaunchBaseDrawerActivity home = start().get();
        // The second left menu item opens My Drives, so index 1 depends on the menu's order.
        home.getResideMenu().getMenuItems(ResideMenu.DIRECTION_LEFT).get(1).performClick();

        assertTrue(texts(firstRow(MyDriveActiveFragment::getInstance)).contains("Cubbon Park"));
        assertNull(find(MyDriveActiveFragment.getInstance().getView(), "Book")); // only an empty list offers it
        // A tap on the row's content shows its action buttons; the first row is then looked up
        // again rather than reused.
        tap(firstRow(MyDriveActiveFragment::getInstance).findViewById(R.id.layout_content));
        View activeRow = firstRow(MyDriveActiveFragment::getInstance);
        activeRow.findViewById(R.id.view_drive).performClick();
        Intent states = nextStarted();
        assertEquals(BookingStatesActivity.class.getName(), states.getComponent().getClassName());
        assertEquals(active, states.getStringExtra("bookingId"));
        activeRow.findViewById(R.id.help_drive).performClick();
        // The first item of Help's list opens the chat conversations.
        pick(R.id.generalListView, 0);
        assertEquals(ConversationActivity.class.getName(), nextStarted().getComponent().getClassName());
        activeRow.findViewById(R.id.cancel_drive).performClick();
        // The third cancel reason is the one the server records as plan_change, and a confirm
        // dialog follows it.
        pick(R.id.cancelListView, 2);
        dialog().findViewById(R.id.yesButtonTextView).performClick();
        waitFor(() -> "cancelled".equals(server.booking(active).status));
        assertEquals("plan_change", server.booking(active).cancellationReason);

        View pastRow = firstRow(MyDrivePastFragment::getInstance);
        assertTrue(texts(pastRow).contains("Ravi Kumar"));
        assertTrue(texts(pastRow).contains(fare(past)));
        tap(pastRow.findViewById(R.id.layout_content));
        // Repeat hands the drive's details to the review screen as a parcelable extra.
        firstRow(MyDrivePastFragment::getInstance).findViewById(R.id.repeat_drive).performClick();
        Intent repeat = nextStarted();
        assertEquals(ReviewActivity.class.getName(), repeat.getComponent().getClassName());
        assertNotNull(repeat.getParcelableExtra("repeat_booking_details"));
        // The lists reload after the cancel: the cancelled drive's row says so.
        waitFor(() -> texts(firstRow(MyDrivePastFragment::getInstance)).contains("Cancelled"));
    }

    /** Lists that come once the person has left My Drives, and the app, are dropped. */
    @Test
    public void listsThatComeAfterMyDrivesIsLeftAreDropped() throws Exception {
        User user = signedInUser("9876512010", "Leela");
        ActivityController<LaunchBaseDrawerActivity> home = start();
        openMyDrives(home.get());
        // This user has no drives, so each list shows its Book offer; waiting for both means the
        // first loads are done.
        waitFor(() -> find(MyDrivePastFragment.getInstance().getView(), "Book") != null
                && find(MyDriveActiveFragment.getInstance().getView(), "Book") != null);
        MyDriveActiveFragment active = MyDriveActiveFragment.getInstance();
        MyDrivePastFragment past = MyDrivePastFragment.getInstance();
        // The lists reload (as after a cancel) as the person leaves.
        active.callActiveAPI(user.getUserId());
        past.callPastAPI(user.getUserId());
        // The activity is taken down fully while both requests are out, then the looper is idled
        // so that their answers arrive after the screen is gone.
        home.pause().stop().destroy();
        idle(1000);
        assertFalse(past.isAdded());
    }

    /** A row reused for a drive with no driver yet shows no earlier driver's photo. */
    @Test
    public void aReusedActiveRowShowsNoEarlierDriversPhoto() throws Exception {
        User user = signedInUser("9876512011", "Mohan");
        String assigned = book(user, LocalDateTime.now().plusHours(3), "cash");
        server.confirmBooking(assigned);
        server.assignDriver(assigned, null);
        // A second drive is confirmed but has no driver.
        server.confirmBooking(book(user, LocalDateTime.now().plusHours(4), "cash"));
        openMyDrives(start().get());
        RecyclerView list = MyDriveActiveFragment.getInstance().getView().findViewById(R.id.recycleView);
        waitFor(() -> list.getChildCount() > 1);
        // The row order is not assumed: the row that shows DRIVER ASSIGNED decides which index has
        // the driver.
        int withDriver = texts(list.getChildAt(0)).contains("DRIVER ASSIGNED") ? 0 : 1;
        ImageView photo = list.getChildAt(withDriver).findViewById(R.id.driverPhotoImageView);
        // The driver's photo must first replace the generic placeholder.
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_generic);
        // Binding the other drive into the same view holder acts out a recycled row; with two
        // rows, 1 - withDriver is the other position, 0 or 1.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(withDriver)), 1 - withDriver);
        idle(500);
        assertEquals(R.drawable.ic_generic, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    /** A tap that lands while the past drives rebind after a toggle is dropped; a tapped row slides shut. */
    @Test
    public void aTapDuringThePastDrivesRebindIsDroppedAndATappedRowSlidesShut() throws Exception {
        User user = signedInUser("9876512009", "Deepa");
        paidRatedDrive(user);
        paidRatedDrive(user);
        LaunchBaseDrawerActivity home = start().get();
        home.getResideMenu().getMenuItems(ResideMenu.DIRECTION_LEFT).get(1).performClick();
        tap(firstRow(MyDrivePastFragment::getInstance).findViewById(R.id.layout_content));
        View row = firstRow(MyDrivePastFragment::getInstance);
        // The back icon closes the row and rebinds the past list; the view-drive click that
        // follows lands during that rebind.
        row.findViewById(R.id.im_back_icon).performClick();
        row.findViewById(R.id.view_drive).performClick();
        idle(100);
        // No activity was started, so the click was dropped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RecyclerView list = MyDrivePastFragment.getInstance().getView().findViewById(R.id.recycleView);
        waitFor(() -> list.getChildCount() > 1);
        // A second row is opened and, a second later, its content is clicked again; 20 ms later
        // its buttons are already gone but still animating, so the row slides shut.
        tap(list.getChildAt(1).findViewById(R.id.layout_content));
        idle(1000);
        list.getChildAt(1).findViewById(R.id.layout_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View buttons = list.getChildAt(1).findViewById(R.id.button_layout);
        assertEquals(View.GONE, buttons.getVisibility());
        assertNotNull("the tapped row snapped shut", buttons.getAnimation());
    }

    @Test
    public void pastDriveDetailsShowTheReceiptHelpAndRepeat() throws Exception {
        User user = signedInUser("9876512004", "Leela");
        String past = paidRatedDrive(user);
        LaunchBaseDrawerActivity home = start().get();
        home.getResideMenu().getMenuItems(ResideMenu.DIRECTION_LEFT).get(1).performClick();
        tap(firstRow(MyDrivePastFragment::getInstance).findViewById(R.id.layout_content));
        firstRow(MyDrivePastFragment::getInstance).findViewById(R.id.view_drive).performClick();
        Intent details = nextStarted();
        // The details intent carries the drive under booking_id, whereas the tracking intent uses
        // bookingId.
        assertEquals(past, details.getStringExtra("booking_id"));
        HistoryDetailsActivity drive = Robolectric.buildActivity(HistoryDetailsActivity.class, details).setup().get();
        assertTrue(screen(drive).contains("Ravi Kumar"));

        showsReceipt(drive.findViewById(R.id.breakupButton));
        drive.findViewById(R.id.helpButton).performClick();
        // The second help item leads into the chat library; only its package prefix is checked.
        pick(R.id.generalListView, 1);
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.ralrolor.hotline"));
        drive.findViewById(R.id.repeatButton).performClick();
        assertEquals(ReviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The server refuses the receipt of an unknown booking: the loader goes and the user is told. */
    @Test
    public void aReceiptOfAnUnknownBookingShowsNoItems() throws Exception {
        signedInUser("9876512005", "Usha");
        // The details screen is built directly with an id the server does not know, without the
        // launcher start.
        HistoryDetailsActivity drive = Robolectric.buildActivity(HistoryDetailsActivity.class,
                new Intent().putExtra("booking_id", "999")).setup().get();
        drive.findViewById(R.id.breakupButton).performClick();
        View receipt = dialog().getWindow().getDecorView();
        // The loader hiding shows that the refused answer was handled.
        waitFor(() -> receipt.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        assertEquals("Something went wrong. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, receipt.findViewById(R.id.receiptView).getVisibility());
        // No rupee sign anywhere in the visible text means no fare line was drawn.
        assertFalse(texts(receipt).contains("₹"));
    }

    /**
     * Waits until a fragment tagged RateDrive exists and returns whichever one is current, so a
     * second call after a rating can return a newer popup.
     */
    private static DialogFragment rateDrive(LaunchBaseDrawerActivity home) throws Exception {
        waitFor(() -> home.getFragmentManager().findFragmentByTag("RateDrive") != null);
        return (DialogFragment) home.getFragmentManager().findFragmentByTag("RateDrive");
    }

    /**
     * Opens the receipt, waits until the latest dialog shows a fare line, then closes it with its
     * close button.
     */
    private static void showsReceipt(View breakupButton) throws Exception {
        breakupButton.performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("Base fare (first 2 hrs)"));
        dialog().findViewById(R.id.closeButton).performClick();
    }

    /** My Drives from the side menu, once both its lists are this screen's. */
    private static void openMyDrives(LaunchBaseDrawerActivity home) throws Exception {
        home.getResideMenu().getMenuItems(ResideMenu.DIRECTION_LEFT).get(1).performClick();
        waitFor(() -> MyDriveActiveFragment.getInstance() != null && MyDriveActiveFragment.getInstance().getActivity() == home
                && MyDrivePastFragment.getInstance() != null && MyDrivePastFragment.getInstance().getActivity() == home
                && MyDriveActiveFragment.getInstance().getView() != null && MyDrivePastFragment.getInstance().getView() != null);
    }

    /**
     * The latest dialog of any kind, not only alert dialogs, so custom dialogs such as the receipt
     * and the pickers are found.
     */
    private static android.app.Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the item at the given position in a list inside the latest dialog.
     */
    private static void pick(int list, int position) {
        shadowOf((ListView) dialog().findViewById(list)).performItemClick(position);
    }

    /** A tap, and the frame that follows it. */
    private static void tap(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The supplier is asked again on every check, so a recreated fragment is picked up; the first
     * child that is laid out is returned once the recycler has one.
     */
    private static View firstRow(Supplier<android.support.v4.app.Fragment> list) throws Exception {
        waitFor(() -> list.get() != null && list.get().getView() != null
                && ((RecyclerView) list.get().getView().findViewById(R.id.recycleView)).getChildCount() > 0);
        return ((RecyclerView) list.get().getView().findViewById(R.id.recycleView)).getChildAt(0);
    }

    /** A round trip from Cubbon Park booked through the server's REST path. */
    private static String book(User user, LocalDateTime pickup, String mode) throws Exception {
        // The pickup is formatted with no zero padding on day, month, hour or minute, and pickup
        // and drop are the same point.
        String booked = post("/app/book_driver/", "user_id=" + user.getUserId() + "&pickup_datetime="
                + pickup.format(DateTimeFormatter.ofPattern("d/M/yyyy H:m")) + "&pickup_address=Cubbon+Park"
                + "&pickup_latitude=12.9763&pickup_longitude=77.5929&drop_latitude=12.9763&drop_longitude=77.5929"
                + "&service_type=classic&booking_type=round_trip&estimated_trip_hours=2&car_type=Manual+-+Sedan&payment_mode=" + mode);
        // Only booking_id is read from the server's JSON reply.
        return new Gson().fromJson(booked, JsonObject.class).get("booking_id").getAsString();
    }

    /**
     * Moves the server through confirm, assign, on the way, start and end in that order, leaving a
     * drive that has ended but is unpaid.
     */
    private static String endedDrive(User user, String mode) throws Exception {
        String id = book(user, LocalDateTime.now(), mode);
        server.confirmBooking(id);
        server.assignDriver(id, null);
        server.driverOnTheWay(id);
        server.startTrip(id);
        server.endTrip(id);
        return id;
    }

    private static String paidRatedDrive(User user) throws Exception {
        String id = endedDrive(user, "cash");
        server.collectCash(id);
        // The rating goes straight to the server with five stars and empty comments, so the app
        // has no rating left to ask for.
        post("/app/rate-drive/", "user_id=" + user.getUserId() + "&booking_id=" + id + "&rating=5&comments=&feedback_reason=");
        return id;
    }

    private static void linkWallet(User user, String wallet) throws Exception {
        post("/fp/init-connect/", "wallet=" + wallet + "&user_id=" + user.getUserId());
        // The OTP is read back from the test server for this user and wallet, which completes the
        // link without the app.
        post("/fp/verify-connect/", "wallet=" + wallet + "&user_id=" + user.getUserId()
                + "&otp=" + server.walletOtpFor(user.getUserId(), wallet));
    }

    /** The launcher's start up to the home screen, as AppStartTest.signedInUserReachesHome. */
    private static ActivityController<LaunchBaseDrawerActivity> start() throws Exception {
        // The location is set before the config screen runs, and the home is built from the intent
        // that screen started.
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        return Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup();
    }

    private static String fare(String booking) {
        // The payable is cast to long, which drops the fraction: 560.75 shows as ₹560.
        return "₹" + (long) server.booking(booking).bill.payable;
    }

    /**
     * Visits the view tree depth first and adds each visible text view's text, one per line; a
     * hidden group hides all of its children, and other views add nothing.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
