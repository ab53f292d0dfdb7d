/*
 * Shows a fare chart page in a WebView. onCreate reads booking details from the launching intent.
 * It builds a URL that carries booking info when a trip type is given and uses a plain chart URL
 * otherwise. It loads that URL only when the network is available; otherwise it shows the
 * no-internet layout instead. While a page loads, a loader screen covers it, and the toolbar close
 * button behaves like back.
 */
package com.elrizo.customer.activity;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.util.UrlUtil;

public class FareChartActivity extends BaseActivity {

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;
    @Bind(R.id.paymentLoader)
    ProgressBar paymentLoader;
    @Bind(R.id.toolbarCancelButton)
    TextView toolbarCancelButton;
    @Bind(R.id.noInternetLayout)
    RelativeLayout noInternetLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare_chart);
        // This must follow setContentView because the views it looks up come from that layout.
        // Until it runs, every @Bind field is null.
        ButterKnife.bind(this);

        // Tints the indeterminate spinner with colorProgress. SRC_IN keeps the drawable's shape
        // and replaces its colour.
        paymentLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress),
                PorterDuff.Mode.SRC_IN);
        toolbarCancelButton.setText(getResources().getText(R.string.close));

        // Trip type and booking class have no fallback value. The coordinates fall back to "0" and
        // the estimated time to an empty string.
        String tripType = getIntent().getExtras().getString("trip_type");
        String bookingClass = getIntent().getExtras().getString("booking_class");
        // Bundle.getInt returns 0 when the key is absent.
        int cityId = getIntent().getExtras().getInt("city_id");
        String pickLat = getIntent().getExtras().getString("pick_lat","0");
        String pickLong = getIntent().getExtras().getString("pick_long","0");
        String dropLat = getIntent().getExtras().getString("drop_lat","0");
        String dropLong = getIntent().getExtras().getString("drop_long","0");
        String estHours = getIntent().getExtras().getString("est_time","");
        String finalFareChartUrl;

        // An empty trip type selects the plain fare chart. Any other value builds the URL from the
        // city, trip type, class, both coordinate pairs and the estimated time.
        if(!tripType.isEmpty()){
            finalFareChartUrl = UrlUtil.getFareChartUrlWithBookingInfo(cityId,tripType,bookingClass,pickLat,pickLong,dropLat,dropLong,estHours);
        }else {
            finalFareChartUrl = UrlUtil.getFareChartUrl();
        }

        // The web view is configured and loaded only when online. Offline, no request is made and
        // only noInternetLayout is made visible.
        if (new AppUtils(getApplicationContext()).isNetworkAvailable()) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Clearing history and cache makes the chart load fresh instead of from an earlier
            // visit.
            webView.clearHistory();
            webView.clearCache(true);
            webView.getSettings().setJavaScriptEnabled(true); // enable javascript
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Each page start shows the loader and each finish hides it. Redirects and links
            // followed inside the page therefore toggle it too.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loaderScreen.setVisibility(View.GONE);

                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    loaderScreen.setVisibility(View.VISIBLE);
                }
            });
            // Page console messages are logged only in debug mode. Returning true marks every
            // message as handled, so WebView does not print it itself.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if(AppController.getInstance().isDebugMode()) {
                        Log.d("TAG", consoleMessage.message() + " at " +
                                consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
                    }
                    return true;
                }
            });

            webView.loadUrl(finalFareChartUrl);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        // Close goes through onBackPressed, which by default finishes this activity.
        toolbarCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
