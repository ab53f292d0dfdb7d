/*
 * Assigns the title, message and OK text views of a DisplayMessageDialogView from its inflated
 * layout, and nulls them on unbind. It runs inside ButterKnife.bind, before the dialog fills in
 * the texts.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class DisplayMessageDialogView$$ViewBinder<T extends DisplayMessageDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialogTitle, "field 'dialogTitleTextView'");
    // castView checks each found view against the TextView field type; a missing id or a wrong
    // type stops binding with the quoted field name in the error.
    target.dialogTitleTextView = finder.castView(view, R.id.dialogTitle, "field 'dialogTitleTextView'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.okButtonTextView, "field 'okButtonTextView'");
    target.okButtonTextView = finder.castView(view, R.id.okButtonTextView, "field 'okButtonTextView'");
  }

  /**
   * The OK click listener set by the dialog is left attached.
   */
  @Override public void unbind(T target) {
    target.dialogTitleTextView = null;
    target.messageTextView = null;
    target.okButtonTextView = null;
  }
}
