/*
 * Binds ChatActivity's backtext field to the required view with id action_close and casts it to
 * the field's type. Unbinding sets the field back to null.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ChatActivity$$ViewBinder<T extends com.elrizo.customer.activity.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_close, "field 'backtext'");
    target.backtext = finder.castView(view, R.id.action_close, "field 'backtext'");
  }

  @Override public void unbind(T target) {
    target.backtext = null;
  }
}
