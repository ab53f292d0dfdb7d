/*
 * Binds the view with id okButtonTextView into okButton of a FavouriteLimitReachedDialogView,
 * failing with the quoted field name if it is missing or not a TextView, and nulls it on unbind.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FavouriteLimitReachedDialogView$$ViewBinder<T extends FavouriteLimitReachedDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.okButtonTextView, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.okButtonTextView, "field 'okButton'");
  }

  @Override public void unbind(T target) {
    target.okButton = null;
  }
}
