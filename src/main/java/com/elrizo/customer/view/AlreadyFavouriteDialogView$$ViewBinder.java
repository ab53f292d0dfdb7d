/*
 * Wires the okButton field of an AlreadyFavouriteDialogView to its layout view on bind and clears
 * it on unbind.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class AlreadyFavouriteDialogView$$ViewBinder<T extends AlreadyFavouriteDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming okButton if the inflated layout has no okButtonTextView.
    view = finder.findRequiredView(source, R.id.okButtonTextView, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.okButtonTextView, "field 'okButton'");
  }

  @Override public void unbind(T target) {
    target.okButton = null;
  }
}
