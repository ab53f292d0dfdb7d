/*
 * Binds the reason text and separator views of a wallet-reason holder by id, and clears both on
 * unbind so the holder drops its references to the row's views.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class WalletReasonRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends WalletReasonRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reasonText, "field 'reasonText'");
    target.reasonText = finder.castView(view, R.id.reasonText, "field 'reasonText'");
    view = finder.findRequiredView(source, R.id.reasonSeparator, "field 'reasonSeparator'");
    // The separator is stored as a plain View, since only its visibility is changed.
    target.reasonSeparator = view;
  }

  @Override public void unbind(T target) {
    target.reasonText = null;
    target.reasonSeparator = null;
  }
}
