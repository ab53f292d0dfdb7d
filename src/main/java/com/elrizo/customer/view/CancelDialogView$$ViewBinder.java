/*
 * Wires the five bound fields of a CancelDialogView (the reason list, yes and no buttons, progress
 * bar and progress overlay) to their layout ids on bind, and sets all five back to null on unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class CancelDialogView$$ViewBinder<T extends CancelDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; the first missing id throws with that field's name, so the later
    // fields stay unassigned.
    view = finder.findRequiredView(source, R.id.cancelListView, "field 'cancelListView'");
    target.cancelListView = finder.castView(view, R.id.cancelListView, "field 'cancelListView'");
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'yesButtonTextView'");
    target.yesButtonTextView = finder.castView(view, R.id.yesButtonTextView, "field 'yesButtonTextView'");
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'noButtonTextView'");
    target.noButtonTextView = finder.castView(view, R.id.noButtonTextView, "field 'noButtonTextView'");
    view = finder.findRequiredView(source, R.id.progressBarCancel, "field 'progressBarCancel'");
    target.progressBarCancel = finder.castView(view, R.id.progressBarCancel, "field 'progressBarCancel'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progressView, "field 'progressView'");
  }

  /**
   * Nulling each field drops the view references once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.cancelListView = null;
    target.yesButtonTextView = null;
    target.noButtonTextView = null;
    target.progressBarCancel = null;
    target.progressView = null;
  }
}
