/*
 * Binds the yes and no button text views of the replace-address layout to a
 * ReplaceAddressDialogView by id and casts each to TextView. unbind sets both fields back to null.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ReplaceAddressDialogView$$ViewBinder<T extends ReplaceAddressDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'noButton'");
    target.noButton = finder.<TextView>castView(view, R.id.noButtonTextView, "field 'noButton'");
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'yesButton'");
    target.yesButton = finder.<TextView>castView(view, R.id.yesButtonTextView, "field 'yesButton'");
  }

  @Override public void unbind(T target) {
    target.noButton = null;
    target.yesButton = null;
  }
}
