/*
 * Binds RateUsDialogView's Yes and No text views by resource id from the source onto the target,
 * failing with the quoted field description if either id is missing.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RateUsDialogView$$ViewBinder<T extends RateUsDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'yesButtonTextView'");
    target.yesButtonTextView = finder.castView(view, R.id.yesButtonTextView, "field 'yesButtonTextView'");
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'noButtonTextView'");
    target.noButtonTextView = finder.castView(view, R.id.noButtonTextView, "field 'noButtonTextView'");
  }

  /**
   * Clears both references so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.yesButtonTextView = null;
    target.noButtonTextView = null;
  }
}
