/*
 * Wires the mButtonsGridRecyclerView field of a BookingButtonsView to the buttonsGridRecyclerView
 * view on bind and sets it back to null on unbind.
 */
package com.elrizo.customer.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class BookingButtonsView$$ViewBinder<T extends BookingButtonsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this field name in the message if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.buttonsGridRecyclerView, "field 'mButtonsGridRecyclerView'");
    target.mButtonsGridRecyclerView = finder.castView(view, R.id.buttonsGridRecyclerView, "field 'mButtonsGridRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mButtonsGridRecyclerView = null;
  }
}
