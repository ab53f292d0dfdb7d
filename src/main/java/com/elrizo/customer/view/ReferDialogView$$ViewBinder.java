/*
 * Connects the four text views of the refer dialog layout to the fields of a ReferDialogView and
 * releases them again. bind looks up each view by id in the given source and casts it to the
 * field's type. unbind clears the same four fields.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ReferDialogView$$ViewBinder<T extends ReferDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.dialogTitle, "field 'dialogTitle'");
    target.dialogTitle = finder.castView(view, R.id.dialogTitle, "field 'dialogTitle'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.referButtonTextView, "field 'referButtonTextView'");
    target.referButtonTextView = finder.castView(view, R.id.referButtonTextView, "field 'referButtonTextView'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    target.cancelButtonTextView = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
  }

  @Override public void unbind(T target) {
    target.dialogTitle = null;
    target.messageTextView = null;
    target.referButtonTextView = null;
    target.cancelButtonTextView = null;
  }
}
