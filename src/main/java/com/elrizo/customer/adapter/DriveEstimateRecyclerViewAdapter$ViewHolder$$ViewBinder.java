/*
 * Binds and releases the estimateHour view of a DriveEstimateRecyclerViewAdapter row holder: bind
 * looks the view up by id and casts it into the field, and unbind clears that field.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class DriveEstimateRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends DriveEstimateRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.estimateHour, "field 'estimateHour'");
    target.estimateHour = finder.castView(view, R.id.estimateHour, "field 'estimateHour'");
  }

  @Override public void unbind(T target) {
    target.estimateHour = null;
  }
}
