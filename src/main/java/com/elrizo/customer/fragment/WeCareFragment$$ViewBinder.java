/*
 * Binds the list view with id wecare_list into the fragment's field of the same name, failing if
 * the layout lacks it, and sets that field to null on unbind.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class WeCareFragment$$ViewBinder<T extends WeCareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wecare_list, "field 'wecare_list'");
    target.wecare_list = finder.castView(view, R.id.wecare_list, "field 'wecare_list'");
  }

  @Override public void unbind(T target) {
    target.wecare_list = null;
  }
}
