/*
 * Fills a CarTypeRecyclerViewAdapter.ViewHolder's three view fields from its item view and clears
 * them again. bind looks up each id with findRequiredView and converts it to the field's type with
 * castView, and unbind sets the same three fields back to null.
 */
package com.elrizo.customer.adapter;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class CarTypeRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends CarTypeRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is used in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.carTypeImageView, "field 'carTypeImage'");
    target.carTypeImage = finder.castView(view, R.id.carTypeImageView, "field 'carTypeImage'");
    view = finder.findRequiredView(source, R.id.carTypeTextView, "field 'carType'");
    target.carType = finder.castView(view, R.id.carTypeTextView, "field 'carType'");
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
  }

  @Override public void unbind(T target) {
    target.carTypeImage = null;
    target.carType = null;
    target.radioButton = null;
  }
}
