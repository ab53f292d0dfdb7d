/*
 * Connects a DeleteAddressDialogView to its layout. bind finds the delete and cancel texts, the
 * progress overlay and its spinner by id, casts each to its field's type and stores it on the
 * target; unbind nulls those four fields. The delete field is read from the deleteButtonTextView
 * id, so field name and id differ.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class DeleteAddressDialogView$$ViewBinder<T extends DeleteAddressDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails during binding instead of
   * leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deleteButtonTextView, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.deleteButtonTextView, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.progressDelete, "field 'progressDelete'");
    target.progressDelete = finder.castView(view, R.id.progressDelete, "field 'progressDelete'");
  }

  @Override public void unbind(T target) {
    target.deleteButton = null;
    target.cancelButton = null;
    target.progressLayout = null;
    target.progressDelete = null;
  }
}
