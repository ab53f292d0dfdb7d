/*
 * Connects the five view fields of EditProfileFragment to the views with matching ids in its
 * layout, and clears them again on unbind.
 */
package com.elrizo.customer.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class EditProfileFragment$$ViewBinder<T extends com.elrizo.customer.fragment.EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, the inflated view, then cast to the field's type;
   * findRequiredView throws if an id is absent, and puts the quoted field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.nameEditText, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.nameEditText, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.emailAddressEditText, "field 'emailAddressEditText'");
    target.emailAddressEditText = finder.castView(view, R.id.emailAddressEditText, "field 'emailAddressEditText'");
    view = finder.findRequiredView(source, R.id.saveProfileButton, "field 'saveProfileButton'");
    target.saveProfileButton = finder.castView(view, R.id.saveProfileButton, "field 'saveProfileButton'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views after unbind; the fields must not be
   * used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.toolbar = null;
    target.nameEditText = null;
    target.emailAddressEditText = null;
    target.saveProfileButton = null;
  }
}
