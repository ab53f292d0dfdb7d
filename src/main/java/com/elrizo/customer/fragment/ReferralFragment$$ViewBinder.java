/*
 * Wires the views of a ReferralFragment's layout into its fields and attaches its copy action.
 * bind looks up each required view by id, casts it to the field's declared type and assigns it. It
 * then routes clicks on the copy layout to copyToClipboard. unbind clears the same seven fields so
 * the fragment no longer holds the views.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class ReferralFragment$$ViewBinder<T extends ReferralFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.referralBanner, "field 'referralBanner'");
    target.referralBanner = finder.castView(view, R.id.referralBanner, "field 'referralBanner'");
    view = finder.findRequiredView(source, R.id.referralCode, "field 'referralCode'");
    target.referralCode = finder.castView(view, R.id.referralCode, "field 'referralCode'");
    view = finder.findRequiredView(source, R.id.referralText, "field 'referralText'");
    target.referralText = finder.castView(view, R.id.referralText, "field 'referralText'");
    view = finder.findRequiredView(source, R.id.shareApps, "field 'shareAppsGrid'");
    target.shareAppsGrid = finder.castView(view, R.id.shareApps, "field 'shareAppsGrid'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.referralLoader, "field 'referralLoader'");
    target.referralLoader = finder.castView(view, R.id.referralLoader, "field 'referralLoader'");
    view = finder.findRequiredView(source, R.id.copyLayout, "method 'copyToClipboard'");
    // The debouncing listener drops a repeat tap that arrives before the main thread has run the
    // first tap's queued re-enable step, so a quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyToClipboard();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the copy view.
   */
  @Override public void unbind(T target) {
    target.referralBanner = null;
    target.referralCode = null;
    target.referralText = null;
    target.shareAppsGrid = null;
    target.scrollView = null;
    target.loaderScreen = null;
    target.referralLoader = null;
  }
}
