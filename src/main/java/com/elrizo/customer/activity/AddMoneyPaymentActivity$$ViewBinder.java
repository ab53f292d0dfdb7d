/*
 * Copies the three views of AddMoneyPaymentActivity's layout into its fields when ButterKnife
 * binds, and nulls them again on unbind. bind must run after the content view is set, and
 * ButterKnife.bind in onCreate does that.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class AddMoneyPaymentActivity$$ViewBinder<T extends AddMoneyPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and the description names
    // the field in the error.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.paymentLoader, "field 'paymentLoader'");
    target.paymentLoader = finder.castView(view, R.id.paymentLoader, "field 'paymentLoader'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references once unbinding happens.
    target.webView = null;
    target.loaderScreen = null;
    target.paymentLoader = null;
  }
}
