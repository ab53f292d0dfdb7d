/*
 * Binds the toolbar view into FastPayActivity.mToolbar and fails with the quoted field description
 * if the layout lacks it. unbind clears that field again.
 */
package com.elrizo.customer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FastPayActivity$$ViewBinder<T extends FastPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
