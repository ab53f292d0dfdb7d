/*
 * Binds the filled booking button row's label text and progress indicator into the matching view
 * holder fields on bind, and sets both fields back to null on unbind.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class BookingButtonsRecyclerViewAdapter$ViewHolderButtonFilled$$ViewBinder<T extends BookingButtonsRecyclerViewAdapter.ViewHolderButtonFilled> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row has no view with this
    // id, so both ids must exist in the filled layout.
    view = finder.findRequiredView(source, R.id.buttonText, "field 'buttonText'");
    target.buttonText = finder.castView(view, R.id.buttonText, "field 'buttonText'");
    view = finder.findRequiredView(source, R.id.apiCallIndicator, "field 'apiCallIndicator'");
    target.apiCallIndicator = finder.castView(view, R.id.apiCallIndicator, "field 'apiCallIndicator'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.buttonText = null;
    target.apiCallIndicator = null;
  }
}
