/*
 * Wires the mBottomActions field of a BottomActionsBarView to the bottomActions RecyclerView on
 * bind and sets it back to null on unbind.
 */
package com.elrizo.customer.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class BottomActionsBarView$$ViewBinder<T extends BottomActionsBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws an error naming mBottomActions if the id is missing.
    view = finder.findRequiredView(source, R.id.bottomActions, "field 'mBottomActions'");
    target.mBottomActions = finder.castView(view, R.id.bottomActions, "field 'mBottomActions'");
  }

  @Override public void unbind(T target) {
    target.mBottomActions = null;
  }
}
