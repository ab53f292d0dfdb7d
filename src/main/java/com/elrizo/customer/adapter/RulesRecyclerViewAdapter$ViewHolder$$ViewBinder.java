/*
 * Binds the single rules text view of a rules holder by id and sets it back to null on unbind.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RulesRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends RulesRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rulesText, "field 'rulesText'");
    // findRequiredView fails if the row layout has no rulesText view.
    target.rulesText = finder.castView(view, R.id.rulesText, "field 'rulesText'");
  }

  @Override public void unbind(T target) {
    target.rulesText = null;
  }
}
