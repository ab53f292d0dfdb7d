/*
 * Binds the three views of a FriendsListSnappingRecyclerViewAdapter.ViewHolder by id and clears
 * them on unbind. Field names differ from the ids, so R.id.title fills txtTitle, and the quoted
 * descriptions use the field names. Each lookup fails if its id is missing or the view is not of
 * the field's type.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FriendsListSnappingRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends FriendsListSnappingRecyclerViewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.title, "field 'txtTitle'");
    view = (View) finder.findRequiredView(source, R.id.imageDelete, "field 'imgDelete'");
    target.imgDelete = (ImageView) finder.castView(view, R.id.imageDelete, "field 'imgDelete'");
    view = (View) finder.findRequiredView(source, R.id.layoutDelete, "field 'layoutDelete'");
    target.layoutDelete = (LinearLayout) finder.castView(view, R.id.layoutDelete, "field 'layoutDelete'");
  }

  /**
   * Nulls the three fields so the holder keeps no row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgDelete = null;
    target.layoutDelete = null;
  }
}
