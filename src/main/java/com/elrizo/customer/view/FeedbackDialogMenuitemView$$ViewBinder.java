/*
 * Binds the yes, no and title labels of a FeedbackDialogMenuitemView to views found by id in the
 * source, and nulls all three on unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FeedbackDialogMenuitemView$$ViewBinder<T extends FeedbackDialogMenuitemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // yesButton is filled from the delete-button id and noButton from the cancel-button id. Each
    // lookup is required and names the field if its id is missing.
    view = finder.findRequiredView(source, R.id.deleteButtonTextView, "field 'yesButton'");
    target.yesButton = finder.castView(view, R.id.deleteButtonTextView, "field 'yesButton'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'noButton'");
    target.noButton = finder.castView(view, R.id.cancelButtonTextView, "field 'noButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.yesButton = null;
    target.noButton = null;
    target.title = null;
  }
}
