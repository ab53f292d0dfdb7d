/*
 * Binds a FriendListRecyclerViewAdapter.ViewHolder's five fields to the views with matching ids in
 * source and clears them on unbind. findRequiredView fails if an id is missing from the row
 * layout. castView checks each view against the field's declared type, and the quoted field name
 * appears in any resulting error.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class FriendListRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends FriendListRecyclerViewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.friendPhoto, "field 'friendPhoto'");
    target.friendPhoto = (ImageView) finder.castView(view, R.id.friendPhoto, "field 'friendPhoto'");
    view = (View) finder.findRequiredView(source, R.id.friendName, "field 'friendName'");
    target.friendName = (TradeGothicTextView) finder.castView(view, R.id.friendName, "field 'friendName'");
    view = (View) finder.findRequiredView(source, R.id.friendInviteStatus, "field 'friendInviteStatus'");
    target.friendInviteStatus = (TradeGothicTextView) finder.castView(view, R.id.friendInviteStatus, "field 'friendInviteStatus'");
    view = (View) finder.findRequiredView(source, R.id.removeFriendButton, "field 'removeFriendButton'");
    target.removeFriendButton = (ImageView) finder.castView(view, R.id.removeFriendButton, "field 'removeFriendButton'");
    // ring is only used as a plain View, so it is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.ring, "field 'ring'");
    target.ring = view;
  }

  /**
   * Clears each bound reference so the holder no longer points at the released row views.
   */
  @Override public void unbind(T target) {
    target.friendPhoto = null;
    target.friendName = null;
    target.friendInviteStatus = null;
    target.removeFriendButton = null;
    target.ring = null;
  }
}
