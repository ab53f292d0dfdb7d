/*
 * Binds the six views that FareChartActivity uses from its layout and releases them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description if the
 * view is missing. castView then converts the view to the field's declared type. unbind sets the
 * same six fields back to null, so the activity no longer holds its views once unbound.
 */
package com.elrizo.customer.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FareChartActivity$$ViewBinder<T extends FareChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, and the order of the pairs does not matter. The lookup must
    // succeed before the cast, so a missing id stops binding at that field.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.paymentLoader, "field 'paymentLoader'");
    target.paymentLoader = finder.castView(view, R.id.paymentLoader, "field 'paymentLoader'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.toolbarCancelButton, "field 'toolbarCancelButton'");
    target.toolbarCancelButton = finder.castView(view, R.id.toolbarCancelButton, "field 'toolbarCancelButton'");
    view = finder.findRequiredView(source, R.id.noInternetLayout, "field 'noInternetLayout'");
    target.noInternetLayout = finder.castView(view, R.id.noInternetLayout, "field 'noInternetLayout'");
  }

  /**
   * This clears exactly the fields that bind set. A field accessed after unbind is null.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.loaderScreen = null;
    target.paymentLoader = null;
    target.mCoordinatorLayout = null;
    target.toolbarCancelButton = null;
    target.noInternetLayout = null;
  }
}
