/*
 * Loads one URL into a WebView and covers it with a loader from each page start until that page
 * finishes. The URL comes from getPageUrl, which subclasses such as FareChartFragment override, so
 * only this base version reads the arguments.
 */
package com.elrizo.customer.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elrizo.customer.R;

/**
 * Shows a web page inside the drawer: the About Us page whose URL the drawer puts in the
 * arguments under the R.string.webview_url key. A loader covers the page while it loads.
 */
public class AboutUsFragment extends Fragment {

    WebView webView;
    RelativeLayout loaderScreen;
    ProgressBar paymentLoader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the add-money payment layout, which holds the web view, loader screen and
        // progress bar under these ids.
        View view = inflater.inflate(R.layout.activity_add_money_payment, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        loaderScreen = (RelativeLayout) view.findViewById(R.id.loaderScreen);
        paymentLoader = (ProgressBar) view.findViewById(R.id.paymentLoader);

        paymentLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress),
                PorterDuff.Mode.SRC_IN);
        // Pages that depend on JavaScript or DOM storage would not run without these two settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This fires for each page load, so the loader appears again for links followed
                // inside the view.
                loaderScreen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loaderScreen.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getPageUrl());
        return view;
    }

    protected String getPageUrl() {
        // The arguments must hold the URL under the webview_url string key. Without arguments,
        // getArguments returns null and this line throws.
        return getArguments().getString(getString(R.string.webview_url));
    }
}
