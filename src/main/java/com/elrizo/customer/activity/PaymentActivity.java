package com.elrizo.customer.activity;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.fragment.AddWalletMoneyFragment;
import com.elrizo.customer.fragment.SummaryFragment;
import com.elrizo.customer.model.wallet.AddMoney;
import com.elrizo.customer.rest.ElriZoRestService;

import timber.log.Timber;

/**
 * Tops up a linked prepaid wallet: the checkout page of the wallet named in the "add_money" extra
 * opens in a WebView for the user and the amount. The success redirect closes the
 * top-up screen (FastPay then reloads the balances) and, from the summary page, closes the summary
 * and asks for the drive's rating; the failure redirect only closes this screen.
 */
public class PaymentActivity extends AppCompatActivity {

    WebView webView;
    RelativeLayout loaderScreen;
    ProgressBar paymentLoader;
    private boolean isSummaryPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_payment);
        webView = (WebView) findViewById(R.id.webView);
        loaderScreen = (RelativeLayout) findViewById(R.id.loaderScreen);
        paymentLoader = (ProgressBar) findViewById(R.id.paymentLoader);

        paymentLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress),
                PorterDuff.Mode.SRC_IN);
        AddMoney addMoney = (AddMoney) getIntent().getExtras().get("add_money");
        isSummaryPage = getIntent().getBooleanExtra("is_summary_page", false);

        // The checkout lives on the app's REST host.
        String baseUrl = System.getProperty("elrizo.server", AppController.getInstance().isDebugMode()
                ? "http://app2.staging-host.example" : "https://apps.service-host.example");
        // As on the DU Money add-money page, user and amount go in the query string.
        String checkoutUrl = String.format(ElriZoRestService.PAYMENT_INITIATION_URL, baseUrl, addMoney.getWalletSlug())
                + "?user_id=" + addMoney.getUserId() + "&amount=" + addMoney.getAmount();
        Timber.d("Payment URL: %s", checkoutUrl);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearHistory();
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains(ElriZoRestService.PAYMENT_REDIRECTION_SUCCEEDED)) {
                    Timber.d("Payment Succeeded!");
                    onPaymentSucceeded();
                    finish();
                } else if (url.contains(ElriZoRestService.PAYMENT_REDIRECTION_FAILED)) {
                    Timber.d("Payment Failed!");
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loaderScreen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loaderScreen.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(checkoutUrl);
    }

    /**
     * From the summary page the top-up came either through FastPay (still open under the top-up
     * screen) or straight from the summary's pay button; whichever it was closes and shows the
     * rating dialog.
     */
    private void onPaymentSucceeded() {
        AddWalletMoneyFragment.getInstance().refreshWalletBalance();
        if (isSummaryPage) {
            FastPayActivity fastPayActivity = FastPayActivity.getInstance();
            if (fastPayActivity != null && !fastPayActivity.isFinishing()) {
                fastPayActivity.goBack();
            } else if (SummaryFragment.getInstance() != null) {
                SummaryFragment.getInstance().goBack();
            }
        }
    }
}
