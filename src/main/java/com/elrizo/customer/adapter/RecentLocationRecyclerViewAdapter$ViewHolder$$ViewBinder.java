/*
 * Binds the three row views of a recent-location holder by view id and clears them again; bind
 * must run before the holder's fields are read, and unbind leaves all three null.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RecentLocationRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends RecentLocationRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is absent, so a row layout
    // missing any of these views cannot yield a holder.
    view = finder.findRequiredView(source, R.id.recentHeader, "field 'recentHeader'");
    target.recentHeader = finder.castView(view, R.id.recentHeader, "field 'recentHeader'");
    view = finder.findRequiredView(source, R.id.recentAddress, "field 'recentAddress'");
    target.recentAddress = finder.castView(view, R.id.recentAddress, "field 'recentAddress'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider is kept as a plain View, so no cast is needed.
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.recentHeader = null;
    target.recentAddress = null;
    target.divider = null;
  }
}
