/*
 * Connects the no button, yes button and progress layout of a DeletePrepaidPaymentDialogView to
 * its fields, and clears those fields again on unbind. ButterKnife.bind on the dialog reaches this
 * binder, so bind runs only after the dialog layout has been inflated.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class DeletePrepaidPaymentDialogView$$ViewBinder<T extends DeletePrepaidPaymentDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent. castView
    // checks the view against the field's type, so dropping or retyping any of these ids in the
    // layout stops binding.
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'mNoButton'");
    target.mNoButton = finder.castView(view, R.id.noButtonTextView, "field 'mNoButton'");
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'mYesButton'");
    target.mYesButton = finder.castView(view, R.id.yesButtonTextView, "field 'mYesButton'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progressLayout, "field 'mProgressLayout'");
  }

  /**
   * Only the fields set in bind are cleared; the click listeners the dialog attached itself stay
   * on the buttons.
   */
  @Override public void unbind(T target) {
    target.mNoButton = null;
    target.mYesButton = null;
    target.mProgressLayout = null;
  }
}
