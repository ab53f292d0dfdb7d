/*
 * Connects the name, phone, progress overlay and yes/no button views of the remove-friend layout
 * to the fields of a RemoveFriendDialogView. bind finds each view by id in the source and casts it
 * to the field's declared type. unbind sets the same five fields to null, so the target holds no
 * view references.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RemoveFriendDialogView$$ViewBinder<T extends RemoveFriendDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friendName, "field 'mFriendName'");
    target.mFriendName = finder.castView(view, R.id.friendName, "field 'mFriendName'");
    view = finder.findRequiredView(source, R.id.friendPhone, "field 'mFriendPhone'");
    target.mFriendPhone = finder.castView(view, R.id.friendPhone, "field 'mFriendPhone'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'mProgressView'");
    // The progress view is cast to RelativeLayout, the type of its field, so the layout must use
    // that class under this id.
    target.mProgressView = finder.<RelativeLayout>castView(view, R.id.progressView, "field 'mProgressView'");
    view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'mYesButton'");
    target.mYesButton = finder.castView(view, R.id.yesButtonTextView, "field 'mYesButton'");
    view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'mNoButton'");
    target.mNoButton = finder.castView(view, R.id.noButtonTextView, "field 'mNoButton'");
  }

  @Override public void unbind(T target) {
    target.mFriendName = null;
    target.mFriendPhone = null;
    target.mProgressView = null;
    target.mYesButton = null;
    target.mNoButton = null;
  }
}
