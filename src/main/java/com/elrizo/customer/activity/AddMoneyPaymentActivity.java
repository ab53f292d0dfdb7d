/*
 * Shows a wallet top-up payment page in a WebView and closes when the page redirects to a success
 * or failure path. onCreate builds the page URL from the current user's id and the "amount" extra,
 * sets up the WebView, and loads it. The WebViewClient shows a loader overlay during each page
 * load and watches each navigation: a success path notifies DuWalletFragment and then finishes,
 * while a failure path only finishes. In debug mode the page's console output goes to the log.
 */
package com.elrizo.customer.activity;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.DuWalletFragment;

import timber.log.Timber;

public class AddMoneyPaymentActivity extends AppCompatActivity {

    /**
     * Both paths are matched as substrings of any URL the page navigates to, not as exact URLs.
     */
    public static final String PAYMENT_REDIRECTION_SUCCEEDED = "/payment/redirect_success/";
    public static final String PAYMENT_REDIRECTION_FAILED = "/payment/redirect_failed/";

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;
    @Bind(R.id.paymentLoader)
    ProgressBar paymentLoader;
    String mPaymentPageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_payment);

        ButterKnife.bind(this);

        // SRC_IN keeps the spinner drawable's shape and replaces its color with colorProgress.
        paymentLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress),
                PorterDuff.Mode.SRC_IN);
        // This needs a signed-in user and an intent with extras. The amount is appended as given,
        // so user 7 and amount "50" give ".../payment/add-money/?user_id=7&amount=50".
        String userId = String.valueOf(AppController.getInstance().getCurrentUser().getUserId());
        String amount = getIntent().getExtras().getString("amount");

        // Debug builds load the staging host; all other builds load the production host (or the
        // "elrizo.server" setting's, as the rest adapters do).
        if (AppController.getInstance().isDebugMode()) {
            mPaymentPageUrl = System.getProperty("elrizo.server", "http://wallet-staging.example") + "/payment/add-money/?user_id=" + userId + "&amount=" + amount;
        } else {
            mPaymentPageUrl = System.getProperty("elrizo.server", "https://wallet.example") + "/payment/add-money/?user_id=" + userId + "&amount=" + amount;
        }

        Timber.d("Payment URL: %s", mPaymentPageUrl);

        // Zoom is allowed, but wide viewport and overview mode are off, so the page lays out at
        // device width.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        // History and cache are wiped and caching is off, so each visit fetches a fresh payment
        // page.
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL such as ".../payment/redirect_success/?id=1" counts as success because
                // only containment is tested.
                if (url.contains(PAYMENT_REDIRECTION_SUCCEEDED)) {
                    Timber.d("Payment Succeeded!");
                    // The wallet screen is told about the payment before this activity closes.
                    DuWalletFragment.getInstance().onPaymentMade();
                    finish();
                } else if (url.contains(PAYMENT_REDIRECTION_FAILED)) {
                    Timber.d("Payment Failed!");
                    finish();
                }

                // The default returns false, so the WebView still loads the redirect URL even
                // though finish() has been requested.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The overlay covers the page from each load's start until onPageFinished hides
                // it.
                loaderScreen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loaderScreen.setVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (AppController.getInstance().isDebugMode()) {
                    Log.d("TAG", consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
                }

                // Returning true marks every message as handled, so the WebView does not log it on
                // its own, even outside debug mode.
                return true;
            }
        });
        webView.loadUrl(mPaymentPageUrl);
    }
}
