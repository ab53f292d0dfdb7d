/*
 * Binds the yes and no button text views of the remove-promo layout to a RemovePromoDialogView by
 * id and casts each to TextView. unbind clears both fields, so the target drops its view
 * references.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RemovePromoDialogView$$ViewBinder<T extends RemovePromoDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'mNoButton'");
    target.mNoButton = finder.<TextView>castView(view, R.id.noButtonTextView, "field 'mNoButton'");
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'mYesButton'");
    target.mYesButton = finder.<TextView>castView(view, R.id.yesButtonTextView, "field 'mYesButton'");
  }

  @Override public void unbind(T target) {
    target.mNoButton = null;
    target.mYesButton = null;
  }
}
