/*
 * Connects a DeletePaymentDialogView to its layout. bind finds the required delete and cancel
 * texts by id, casts them and stores them on the target; unbind nulls both fields so the views can
 * be released.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class DeletePaymentDialogView$$ViewBinder<T extends DeletePaymentDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deleteButtonTextView, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.deleteButtonTextView, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButton'");
  }

  @Override public void unbind(T target) {
    target.deleteButton = null;
    target.cancelButton = null;
  }
}
