/*
 * Binds the list action row's icon and label views into the view holder's fields on bind, and sets
 * both fields back to null on unbind.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class BottomActionsListAdapter$ViewHolder$$ViewBinder<T extends BottomActionsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row lacks this id, so the
    // list row layout must hold both views.
    view = finder.findRequiredView(source, R.id.actionButtonIcon, "field 'actionButtonIcon'");
    target.actionButtonIcon = finder.castView(view, R.id.actionButtonIcon, "field 'actionButtonIcon'");
    view = finder.findRequiredView(source, R.id.actionButtonText, "field 'actionButtonText'");
    target.actionButtonText = finder.castView(view, R.id.actionButtonText, "field 'actionButtonText'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.actionButtonIcon = null;
    target.actionButtonText = null;
  }
}
