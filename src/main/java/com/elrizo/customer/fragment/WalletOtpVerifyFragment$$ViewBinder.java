/*
 * Copies six views from the inflated layout into the matching fields of a WalletOtpVerifyFragment,
 * and clears them again on unbind. bind looks up each id with findRequiredView and then casts the
 * view to the field's type. The description string names the field in the error raised when a view
 * is absent.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class WalletOtpVerifyFragment$$ViewBinder<T extends WalletOtpVerifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these six ids fails here instead of
    // leaving a null field for the fragment to trip over later.
    view = finder.findRequiredView(source, R.id.walletProviderLogo, "field 'mWalletProviderLogo'");
    target.mWalletProviderLogo = finder.castView(view, R.id.walletProviderLogo, "field 'mWalletProviderLogo'");
    view = finder.findRequiredView(source, R.id.btn_getOTP, "field 'mGetNewOtp'");
    target.mGetNewOtp = finder.castView(view, R.id.btn_getOTP, "field 'mGetNewOtp'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.next_btn, "field 'mNextButton'");
    view = finder.findRequiredView(source, R.id.etOTP, "field 'mOtpEditText'");
    target.mOtpEditText = finder.castView(view, R.id.etOTP, "field 'mOtpEditText'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mAssociatedNumber'");
    target.mAssociatedNumber = finder.castView(view, R.id.tv_number, "field 'mAssociatedNumber'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * After this runs the fragment no longer holds its views, and those fields must not be used
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mWalletProviderLogo = null;
    target.mGetNewOtp = null;
    target.mNextButton = null;
    target.mOtpEditText = null;
    target.mAssociatedNumber = null;
    target.mProgressBar = null;
  }
}
