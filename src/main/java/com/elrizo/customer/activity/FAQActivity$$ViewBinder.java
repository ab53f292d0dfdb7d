/*
 * Binds FAQActivity's list_faq ListView to the view list_faq and its backtext TextView to the view
 * action_close, casting each to its field's type. Both fields are set to null on unbind.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class FAQActivity$$ViewBinder<T extends com.elrizo.customer.activity.FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_faq, "field 'list_faq'");
    target.list_faq = finder.castView(view, R.id.list_faq, "field 'list_faq'");
    // The field is named backtext, but the view it binds is the one with id action_close.
    view = finder.findRequiredView(source, R.id.action_close, "field 'backtext'");
    target.backtext = finder.castView(view, R.id.action_close, "field 'backtext'");
  }

  @Override public void unbind(T target) {
    target.list_faq = null;
    target.backtext = null;
  }
}
