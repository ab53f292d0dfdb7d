/*
 * Binds the normal receipt row holder's two text fields to their views by id, failing with the
 * field name if an id is missing, and sets both fields back to null on unbind.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ReceiptRecyclerViewAdapter$ViewHolderNormal$$ViewBinder<T extends com.elrizo.customer.adapter.ReceiptRecyclerViewAdapter.ViewHolderNormal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemDetails, "field 'itemDetails'");
    target.itemDetails = finder.castView(view, R.id.itemDetails, "field 'itemDetails'");
    view = finder.findRequiredView(source, R.id.itemValue, "field 'itemValue'");
    target.itemValue = finder.castView(view, R.id.itemValue, "field 'itemValue'");
  }

  @Override public void unbind(T target) {
    target.itemDetails = null;
    target.itemValue = null;
  }
}
