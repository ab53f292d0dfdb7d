/*
 * Binds the yes and no labels of a GiveFeedbackDialogView by id from the source, and nulls both on
 * unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class GiveFeedbackDialogView$$ViewBinder<T extends GiveFeedbackDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails at bind time with the quoted field name, and the
    // found view is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'yesButtonTextView'");
    target.yesButtonTextView = finder.castView(view, R.id.yesButtonTextView, "field 'yesButtonTextView'");
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'noButtonTextView'");
    target.noButtonTextView = finder.castView(view, R.id.noButtonTextView, "field 'noButtonTextView'");
  }

  @Override public void unbind(T target) {
    target.yesButtonTextView = null;
    target.noButtonTextView = null;
  }
}
