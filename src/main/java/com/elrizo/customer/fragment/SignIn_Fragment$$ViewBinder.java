/*
 * Binds the four views SignIn_Fragment uses. bind finds each required id in the source, casts it
 * to the field's type and assigns it, failing with an error naming the field if one is missing.
 * unbind sets the same four fields back to null; no click handlers are attached here.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class SignIn_Fragment$$ViewBinder<T extends SignIn_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobileNoEditText, "field 'mobileNoEditText'");
    target.mobileNoEditText = finder.castView(view, R.id.mobileNoEditText, "field 'mobileNoEditText'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
  }

  @Override public void unbind(T target) {
    target.mobileNoEditText = null;
    target.progressBar = null;
    target.next_btn = null;
    target.coordinatorLayout = null;
  }
}
