/*
 * Binds a FavouritesRecyclerViewAdapter.ViewHolder's fields to the views with matching ids inside
 * source and clears them again on unbind. Each field is found with findRequiredView, which fails
 * when the id is absent, then cast to the field's type; the quoted description names the field in
 * any such error.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class FavouritesRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends FavouritesRecyclerViewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.favouriteTypeIcon, "field 'favouriteTypeIcon'");
    target.favouriteTypeIcon = (ImageView) finder.castView(view, R.id.favouriteTypeIcon, "field 'favouriteTypeIcon'");
    view = (View) finder.findRequiredView(source, R.id.favouriteLabel, "field 'favouriteLabel'");
    target.favouriteLabel = (TradeGothicTextView) finder.castView(view, R.id.favouriteLabel, "field 'favouriteLabel'");
    view = (View) finder.findRequiredView(source, R.id.favouriteAddress, "field 'favouriteAddress'");
    target.favouriteAddress = (TradeGothicTextView) finder.castView(view, R.id.favouriteAddress, "field 'favouriteAddress'");
    // divider is kept as a plain View, so it is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Nulls every bound field so the holder keeps no references to the released row views.
   */
  @Override public void unbind(T target) {
    target.favouriteTypeIcon = null;
    target.favouriteLabel = null;
    target.favouriteAddress = null;
    target.divider = null;
  }
}
