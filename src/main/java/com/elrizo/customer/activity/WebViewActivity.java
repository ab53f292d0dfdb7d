/*
 * Reuses the payment layout (WebView, loader overlay and spinner) to show a terms page. The URL is
 * chosen once in onCreate. The client only shows the overlay while each page loads and hides it
 * when the page finishes.
 */
package com.elrizo.customer.activity;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elrizo.customer.R;
import com.elrizo.customer.fragment.ReferralFragment;
import com.elrizo.customer.rest.ElriZoRestService;

/**
 * Shows terms and conditions in a WebView. With the "isReferralTnc" extra set it loads the
 * referral terms URL that ReferralFragment received from the referral context, otherwise (or when
 * that URL has not arrived) the app's general terms page.
 */
public class WebViewActivity extends AppCompatActivity {

    WebView webView;
    RelativeLayout loaderScreen;
    /**
     * The spinner only gets its colour here; loaderScreen's visibility is what shows or hides
     * progress.
     */
    ProgressBar paymentLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_payment);
        webView = (WebView) findViewById(R.id.webView);
        loaderScreen = (RelativeLayout) findViewById(R.id.loaderScreen);
        paymentLoader = (ProgressBar) findViewById(R.id.paymentLoader);

        paymentLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress),
                PorterDuff.Mode.SRC_IN);
        boolean isReferralTnc = getIntent().getBooleanExtra("isReferralTnc", false);
        // The static tnc_url is read once, here. If it is set only after this screen opens, the
        // page already loaded stays on the general terms.
        String url = isReferralTnc && ReferralFragment.tnc_url != null ? ReferralFragment.tnc_url : ElriZoRestService.TERMS_URL;

        webView.getSettings().setJavaScriptEnabled(true);
        // The overlay goes up on every page start and comes down on finish, so a redirect briefly
        // shows it again.
        webView.setWebViewClient(new WebViewClient() {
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
        webView.loadUrl(url);
    }
}
