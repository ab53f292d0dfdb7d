/*
 * Connects a FriendListFragment to its inflated views. bind looks up each required view by id,
 * casts it into the matching fragment field, and sends taps on the add-friends button to
 * openContactsPage. unbind clears the same four fields.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class FriendListFragment$$ViewBinder<T extends FriendListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shareHeader, "field 'mShareHeader'");
    target.mShareHeader = finder.castView(view, R.id.shareHeader, "field 'mShareHeader'");
    view = finder.findRequiredView(source, R.id.friendRecyclerView, "field 'mFriendRecyclerView'");
    target.mFriendRecyclerView = finder.castView(view, R.id.friendRecyclerView, "field 'mFriendRecyclerView'");
    view = finder.findRequiredView(source, R.id.noFriendLayout, "field 'mNoFriendLayout'");
    target.mNoFriendLayout = finder.castView(view, R.id.noFriendLayout, "field 'mNoFriendLayout'");
    // The description names both the field and the click method, so an error about a missing view
    // reports both uses of this id.
    view = finder.findRequiredView(source, R.id.fabAddFriends, "field 'fabAddFriends' and method 'openContactsPage'");
    target.fabAddFriends = finder.castView(view, R.id.fabAddFriends, "field 'fabAddFriends'");
    // The debouncing listener ignores taps that come in quick succession, so openContactsPage runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openContactsPage();
      }
    });
  }

  /**
   * The click listener stays on the view; only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mShareHeader = null;
    target.mFriendRecyclerView = null;
    target.mNoFriendLayout = null;
    target.fabAddFriends = null;
  }
}
