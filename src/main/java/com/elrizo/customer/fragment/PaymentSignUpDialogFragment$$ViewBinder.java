/*
 * Binds the payment sign-up dialog's two button text views to its fields and nulls them in unbind.
 * A missing id makes findRequiredView fail with the quoted field description.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class PaymentSignUpDialogFragment$$ViewBinder<T extends com.elrizo.customer.fragment.PaymentSignUpDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    target.cancelButtonTextView = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    view = finder.findRequiredView(source, R.id.applyButtonTextView, "field 'applyButtonTextView'");
    target.applyButtonTextView = finder.castView(view, R.id.applyButtonTextView, "field 'applyButtonTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the view references once the dialog's view is gone.
    target.cancelButtonTextView = null;
    target.applyButtonTextView = null;
  }
}
