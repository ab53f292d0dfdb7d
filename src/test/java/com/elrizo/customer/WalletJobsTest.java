/*
 * Each test signs in a new mobile number, starts the app through the config screen into home, and
 * opens wallet pages either from the side menu by index or from a tap on a home section. The user
 * field is set by home and later used to call the wallet API and to look up OTPs, so home must run
 * before any of those calls. Payment pages are never rendered. redirectOf fetches the WebView's
 * last URL without following redirects, and the Location it gets back is passed to the WebView's
 * client as if the page had gone there. Results are checked both on screen and in the server's
 * customer and balance records.
 */
package com.elrizo.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrizo.customer.activity.AddMoneyPaymentActivity;
import com.elrizo.customer.activity.ConfigScreenActivity;
import com.elrizo.customer.activity.DUWalletActivity;
import com.elrizo.customer.activity.ErrorMessageActivity;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.PaymentActivity;
import com.elrizo.customer.activity.WalletAddMoneyActivity;
import com.elrizo.customer.activity.WalletOtpVerifyActivity;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * DU Money (balance, history, add money through the billing stand-in's page) and FastPay (link a
 * prepaid wallet with its OTP, its balance, unlink it), reached from the home screen's side menu.
 */
public class WalletJobsTest extends AppTest {

    /**
     * Null until home has run, and replaced on each home call.
     */
    private User user;

    /** The app started from the launcher for a signed-in user, at home. */
    private LaunchBaseDrawerActivity home(String mobile, String name) throws Exception {
        user = signedInUser(mobile, name);
        phoneAt(12.9763, 77.5929);
        Robolectric.buildActivity(ConfigScreenActivity.class).setup();
        LaunchBaseDrawerActivity home = Robolectric.buildActivity(LaunchBaseDrawerActivity.class, nextStarted()).setup().get();
        waitFor(() -> true);
        return home;
    }

    /** Opens a side-menu item: 2 Wallet, 3 FastPay. */
    private static void menu(LaunchBaseDrawerActivity home, int item) throws Exception {
        home.getResideMenu().getMenuItems(0).get(item).performClick();
        waitFor(() -> true);
    }

    /** Where the server sends the page that the WebView was asked to load (a redirect's target). */
    private static String redirectOf(WebView webView) throws Exception {
        // The request goes straight to the server with redirects off, so the 302 and its Location
        // header can be read.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** Types an amount, taps Add money, and lets the payment page go where the server sends it. */
    private Activity addMoney(LaunchBaseDrawerActivity home, String typed) throws Exception {
        // Passing null keeps whatever amount is already in the field, for example one filled in by
        // a preset.
        if (typed != null) {
            ((TextView) home.findViewById(R.id.customAmountText)).setText(typed);
        }
        home.findViewById(R.id.addMoneyButton).performClick();
        Intent page = nextStarted();
        assertEquals(AddMoneyPaymentActivity.class.getName(), page.getComponent().getClassName());
        Activity payment = Robolectric.buildActivity(AddMoneyPaymentActivity.class, page).setup().get();
        WebView webView = payment.findViewById(R.id.webView);
        // Giving the redirect target to the client lets the app react to where the payment ended,
        // as the tests check by whether the page closes.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirectOf(webView));
        waitFor(() -> true);
        return payment;
    }

    @Test
    public void duMoneyShowsBalanceAndHistory() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510001", "Asha");
        server.customer("9876510001").referralCode = "ASHA1";
        post("/profile/trigger-otp/", "mobile=9876510002");
        String verified = post("/profile/verify-number/", "mobile=9876510002&otp_code=" + server.otpFor("9876510002"));
        // The numeric user_id is cut out of the JSON reply with a regex and needed to complete the
        // second sign-up.
        String id = verified.replaceAll(".*\"user_id\":(\\d+).*", "$1");
        // Ravi signs up with Asha's referral code ASHA1; the ₹100 balance and the history entry
        // checked below come from that.
        post("/profile/complete-signup/", "user_id=" + id + "&mobile=9876510002&name=Ravi&email=ravi@mail.example&referral_code=ASHA1");

        home.findViewById(R.id.duMoneySection).performClick();
        Intent duMoney = nextStarted();
        assertEquals(DUWalletActivity.class.getName(), duMoney.getComponent().getClassName());
        DUWalletActivity wallet = Robolectric.buildActivity(DUWalletActivity.class, duMoney).setup().get();
        waitFor(() -> text(wallet, R.id.tv_amount).equals("₹100"));
        ((TabHost) wallet.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals("₹100", text(wallet, R.id.balance));

        menu(home, 2);
        // The Wallet page on home must show the same ₹100 as the DU wallet screen opened from
        // home.
        waitFor(() -> text(home, R.id.tv_amount).equals("₹100"));
        assertEquals("₹100", text(home, R.id.tv_amount_expire));
        assertEquals("₹0", text(home, R.id.tv_amount_lifetime));
        ListView history = home.findViewById(R.id.listView);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
        ((TabHost) home.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        waitFor(() -> true);
        assertTrue(screen(home).contains("Referral bonus for inviting Ravi"));
    }

    @Test
    public void addMoneyEndsUnpaidUnlessTheBillingServicePays() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510003", "Mira");
        // Side-menu item 2 holds the Wallet figure, and before any payment it reads ₹0.
        assertNotNull(find(home.getResideMenu().getMenuItems(0).get(2), "₹0")); // the side menu's Wallet figure
        menu(home, 2);
        Activity payment = addMoney(home, "500");
        assertTrue(payment.isFinishing());
        // While payments are not marked paid, the page closes but the non-promotional balance
        // stays at 0.
        assertEquals(0, server.customer("9876510003").nonPromotional, 0);
        assertEquals("₹0", text(home, R.id.tv_amount));

        server.setPaymentsPaid(true);
        try {
            RecyclerView presets = home.findViewById(R.id.addMoneyOptions);
            // Preset row 1 fills in ₹1000, which addMoney then sends unchanged because it is
            // called with null.
            presets.getChildAt(1).performClick();
            assertEquals("₹1000", text(home, R.id.customAmountText));
            assertTrue(addMoney(home, null).isFinishing());
            waitFor(() -> text(home, R.id.tv_amount).equals("₹1000"));
            assertEquals(1000, server.customer("9876510003").nonPromotional, 0);
        } finally {
            // The server flag is reset even if a check fails, so later tests again see unpaid
            // payments.
            server.setPaymentsPaid(false);
        }
    }

    @Test
    public void anAmountOutOfBoundsIsRefused() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510004", "Neel");
        menu(home, 2);
        // 50 and 10001 both fall outside the accepted range, and each must start the error screen
        // with the enter_valid_amount text and not the payment page.
        for (String amount : new String[] {"50", "10001"}) {
            ((TextView) home.findViewById(R.id.customAmountText)).setText(amount);
            home.findViewById(R.id.addMoneyButton).performClick();
            Intent message = nextStarted();
            assertEquals(ErrorMessageActivity.class.getName(), message.getComponent().getClassName());
            assertEquals(home.getString(R.string.enter_valid_amount), message.getStringExtra("error_message"));
        }
    }

    /** Taps the wallet's row in FastPay, OKs the link dialog, and opens the OTP page the app starts. */
    private WalletOtpVerifyActivity startLinking(LaunchBaseDrawerActivity home, int row) throws Exception {
        menu(home, 3);
        RecyclerView wallets = home.findViewById(R.id.prepaidWalletRecyclerView);
        waitFor(() -> wallets.getChildAt(row) != null);
        wallets.getChildAt(row).performClick();
        // The link dialog uses a custom view, so its OK button is found through the shadow's view.
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        dialog.findViewById(R.id.okayButtonTextView).performClick();
        Intent otpPage = nextStarted();
        assertEquals(WalletOtpVerifyActivity.class.getName(), otpPage.getComponent().getClassName());
        return Robolectric.buildActivity(WalletOtpVerifyActivity.class, otpPage).setup().get();
    }

    @Test
    public void fastPayLinksAWalletWithItsOtpAndUnlinksIt() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510005", "Tara");
        // Row 0 is Paytm; the OTP is looked up for paytm to match.
        WalletOtpVerifyActivity otpPage = startLinking(home, 0);
        ((TextView) otpPage.findViewById(R.id.etOTP)).setText(server.walletOtpFor(user.getUserId(), "paytm"));
        otpPage.findViewById(R.id.next_btn).performClick();
        assertEquals("Your Paytm wallet is linked", nextStarted().getStringExtra("error_message"));
        assertTrue(otpPage.isFinishing());
        RecyclerView wallets = home.findViewById(R.id.prepaidWalletRecyclerView);
        View paytm = wallets.getChildAt(0);
        waitFor(() -> ((TextView) paytm.findViewById(R.id.walletBalance)).getText().toString().contains("250"));
        // A linked Paytm balance of 250 shows the low-balance alert.
        assertEquals(View.VISIBLE, paytm.findViewById(R.id.lowBalanceAlert).getVisibility());

        paytm.performClick();
        Intent topUp = nextStarted();
        assertEquals(WalletAddMoneyActivity.class.getName(), topUp.getComponent().getClassName());
        Activity addMoneyPage = Robolectric.buildActivity(WalletAddMoneyActivity.class, topUp).setup().get();
        ((TextView) addMoneyPage.findViewById(R.id.customAmountText)).setText("100");
        addMoneyPage.findViewById(R.id.addMoneyButton).performClick();
        Intent checkout = nextStarted();
        assertEquals(PaymentActivity.class.getName(), checkout.getComponent().getClassName());
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, checkout).setup().get();
        WebView webView = payment.findViewById(R.id.webView);
        // With payments unpaid, the server sends the checkout to its failure path, which closes
        // only the payment page and leaves the top-up page open.
        String failed = redirectOf(webView);
        assertTrue(failed.endsWith("/payment/redirect_failed/"));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, failed);
        assertTrue(payment.isFinishing());
        assertFalse(addMoneyPage.isFinishing());

        addMoneyPage.findViewById(R.id.toolbarDeleteButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.yesButtonTextView).performClick();
        assertEquals("Your Paytm wallet is unlinked", nextStarted().getStringExtra("error_message"));
        assertTrue(addMoneyPage.isFinishing());
        // The unlink is confirmed on the server too: its balance reply must say linked false.
        assertTrue(post("/fp/get-balance/", "wallet=paytm&user_id=" + user.getUserId()).contains("\"linked\":false"));
    }

    @Test
    public void aLinkedWalletWithEnoughBalanceIsPickedForTheBooking() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510007", "Veda");
        // MobiKwik is linked through the API, so FastPay lists it with its 1000 balance without
        // any OTP screen.
        post("/fp/init-connect/", "wallet=mobikwik&user_id=" + user.getUserId());
        post("/fp/verify-connect/", "wallet=mobikwik&user_id=" + user.getUserId() + "&otp="
                + server.walletOtpFor(user.getUserId(), "mobikwik"));
        home.findViewById(R.id.fastpayArea).performClick();
        Intent fastPay = nextStarted();
        assertEquals(FastPayActivity.class.getName(), fastPay.getComponent().getClassName());
        FastPayActivity picker = Robolectric.buildActivity(FastPayActivity.class, fastPay).setup().get();
        RecyclerView wallets = picker.findViewById(R.id.prepaidWalletRecyclerView);
        waitFor(() -> wallets.getChildAt(1) != null
                && ((TextView) wallets.getChildAt(1).findViewById(R.id.walletBalance)).getText().toString().contains("1000"));
        wallets.getChildAt(1).performClick();
        // Picking the wallet closes FastPay and makes mobikwik the payment mode on the home map.
        assertTrue(picker.isFinishing());
        assertEquals("mobikwik", MainMapFragment.getInstance().getSelectedPaymentMode());
        assertEquals("MobiKwik", text(home, R.id.walletName));
    }

    /** The resend countdown counts down in two-digit seconds. */
    @Test
    public void theResendCountdownShowsTwoDigitSeconds() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510008", "Isha");
        WalletOtpVerifyActivity otpPage = startLinking(home, 0);
        TextView resend = otpPage.findViewById(R.id.btn_getOTP);
        List<String> shown = new ArrayList<>();
        // One second of looper time per step for 60 steps records every text the button shows. The
        // list is printed if the check fails, and it must include "00:10" with its leading zero.
        for (int second = 0; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.add(resend.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains(otpPage.getString(R.string.new_otp_text) + " 00:10"));
    }

    @Test
    public void aWrongWalletOtpIsRefused() throws Exception {
        LaunchBaseDrawerActivity home = home("9876510006", "Uma");
        WalletOtpVerifyActivity otpPage = startLinking(home, 1);
        String otp = server.walletOtpFor(user.getUserId(), "mobikwik");
        ((TextView) otpPage.findViewById(R.id.etOTP)).setText(otp.equals("123456") ? "654321" : "123456");
        otpPage.findViewById(R.id.next_btn).performClick();
        Intent message = nextStarted();
        assertEquals("The OTP you entered is incorrect", message.getStringExtra("error_message"));
        assertFalse(otpPage.isFinishing());
    }
}
