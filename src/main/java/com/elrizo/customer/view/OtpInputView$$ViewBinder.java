/*
 * Finds the four digit fields of an OtpInputView by resource id, first to fourth, and casts each
 * one to EditText. It fails if any id is absent from the inflated layout.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class OtpInputView$$ViewBinder<T extends com.elrizo.customer.view.OtpInputView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.otpDigit1, "field 'mOtpDigit1'");
    target.mOtpDigit1 = finder.castView(view, R.id.otpDigit1, "field 'mOtpDigit1'");
    view = finder.findRequiredView(source, R.id.otpDigit2, "field 'mOtpDigit2'");
    target.mOtpDigit2 = finder.castView(view, R.id.otpDigit2, "field 'mOtpDigit2'");
    view = finder.findRequiredView(source, R.id.otpDigit3, "field 'mOtpDigit3'");
    target.mOtpDigit3 = finder.castView(view, R.id.otpDigit3, "field 'mOtpDigit3'");
    view = finder.findRequiredView(source, R.id.otpDigit4, "field 'mOtpDigit4'");
    target.mOtpDigit4 = finder.castView(view, R.id.otpDigit4, "field 'mOtpDigit4'");
  }

  /**
   * After unbind the target's digit fields are null, so getFirstEditTextReference and
   * getLastEditTextReference return null.
   */
  @Override public void unbind(T target) {
    target.mOtpDigit1 = null;
    target.mOtpDigit2 = null;
    target.mOtpDigit3 = null;
    target.mOtpDigit4 = null;
  }
}
