/*
 * Looks up the friend-count label and the plus icon by id in the source view and stores them in
 * ShareFab, failing the bind if either is absent; unbind nulls both. mPlus is declared as a plain
 * View, so it is stored without a cast.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ShareFab$$ViewBinder<T extends ShareFab> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friendCount, "field 'mFriendCount'");
    target.mFriendCount = finder.castView(view, R.id.friendCount, "field 'mFriendCount'");
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus'");
    target.mPlus = view;
  }

  @Override public void unbind(T target) {
    target.mFriendCount = null;
    target.mPlus = null;
  }
}
