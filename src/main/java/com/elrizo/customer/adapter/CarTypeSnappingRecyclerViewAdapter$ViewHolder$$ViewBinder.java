/*
 * Binds a CarTypeSnappingRecyclerViewAdapter.ViewHolder's image and label fields from its item
 * view. bind finds each required id and casts it to the field's type, the label to
 * TradeGothicTextView, and unbind nulls both fields.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class CarTypeSnappingRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends CarTypeSnappingRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car, "field 'carImage'");
    target.carImage = finder.castView(view, R.id.car, "field 'carImage'");
    view = finder.findRequiredView(source, R.id.carType, "field 'carType'");
    target.carType = finder.castView(view, R.id.carType, "field 'carType'");
  }

  @Override public void unbind(T target) {
    target.carImage = null;
    target.carType = null;
  }
}
