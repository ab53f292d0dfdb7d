/*
 * Finds the open-settings button of a NoInternetDialogView by id, casts it to the field's type and
 * fails if the id is missing. unbind nulls that field again.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class NoInternetDialogView$$ViewBinder<T extends com.elrizo.customer.view.NoInternetDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.openSettingsButton, "field 'mOpenSettingsButton'");
    target.mOpenSettingsButton = finder.castView(view, R.id.openSettingsButton, "field 'mOpenSettingsButton'");
  }

  @Override public void unbind(T target) {
    target.mOpenSettingsButton = null;
  }
}
