/*
 * Binds the onboarding view and the toolbar back button to the activity's fields, and routes
 * clicks on that button to setCloseButton.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;
import com.elrizo.customer.view.WalletOnboardingView;

public class WalletOnboardingActivity$$ViewBinder<T extends com.elrizo.customer.activity.WalletOnboardingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.walletOnboardingView, "field 'mWalletOnboardingView'");
    target.mWalletOnboardingView = finder.castView(view, R.id.walletOnboardingView, "field 'mWalletOnboardingView'");
    // One lookup serves two things: it fills the closeButton field, and the same view gets the
    // click listener.
    view = finder.findRequiredView(source, R.id.toolbarBackButton, "field 'closeButton' and method 'setCloseButton'");
    target.closeButton = finder.castView(view, R.id.toolbarBackButton, "field 'closeButton'");
    // The debouncing listener drops taps that come right after one it has just handled, so a quick
    // double tap calls setCloseButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setCloseButton();
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mWalletOnboardingView = null;
    target.closeButton = null;
  }
}
