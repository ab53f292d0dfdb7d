/*
 * Binds the done button and the feedback text field of a FeedbackDialogView by id from the source,
 * and clears both on unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FeedbackDialogView$$ViewBinder<T extends FeedbackDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required; a missing id fails at bind time with the quoted field name.
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'");
    view = finder.findRequiredView(source, R.id.feedbackEditText, "field 'feedbackEditText'");
    target.feedbackEditText = finder.castView(view, R.id.feedbackEditText, "field 'feedbackEditText'");
  }

  @Override public void unbind(T target) {
    target.doneButton = null;
    target.feedbackEditText = null;
  }
}
