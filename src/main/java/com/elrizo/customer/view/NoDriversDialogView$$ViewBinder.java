/*
 * Looks up the five child views of a NoDriversDialogView by resource id and stores them in its
 * package-visible fields. It clears them again on unbind. Each lookup is required and fails when
 * its id is absent, so bind must run after the dialog layout is inflated. castView converts the
 * found view to the field's declared type.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class NoDriversDialogView$$ViewBinder<T extends com.elrizo.customer.view.NoDriversDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'mNoButton'");
    target.mNoButton = finder.castView(view, R.id.noButtonTextView, "field 'mNoButton'");
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'mYesButton'");
    target.mYesButton = finder.castView(view, R.id.yesButtonTextView, "field 'mYesButton'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.subMessageTextView, "field 'mSubMeassage'");
    target.mSubMeassage = finder.castView(view, R.id.subMessageTextView, "field 'mSubMeassage'");
    view = finder.findRequiredView(source, R.id.messageHeader, "field 'mMessageHeader'");
    target.mMessageHeader = finder.castView(view, R.id.messageHeader, "field 'mMessageHeader'");
  }

  /**
   * Nulls every field that bind set, so the target no longer references its child views.
   */
  @Override public void unbind(T target) {
    target.mNoButton = null;
    target.mYesButton = null;
    target.divider = null;
    target.mSubMeassage = null;
    target.mMessageHeader = null;
  }
}
