/*
 * Binds the four views behind PaymentOptionsActivity's @Bind fields: the list, the add-money
 * section, the toolbar and the amount text. Each is looked up by id and cast to its field's type,
 * and a missing id stops binding with an error naming the field. Unbind nulls the same four
 * fields.
 */
package com.elrizo.customer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class PaymentOptionsActivity$$ViewBinder<T extends com.elrizo.customer.activity.PaymentOptionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paymentOptionsListView, "field 'paymentOptionsListView'");
    target.paymentOptionsListView = finder.castView(view, R.id.paymentOptionsListView, "field 'paymentOptionsListView'");
    view = finder.findRequiredView(source, R.id.addMoneySection, "field 'addMoneySection'");
    target.addMoneySection = finder.castView(view, R.id.addMoneySection, "field 'addMoneySection'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.paymentAmountEditText, "field 'paymentAmountEditText'");
    // The view with id paymentAmountEditText is cast to the field's declared TextView type.
    target.paymentAmountEditText = finder.castView(view, R.id.paymentAmountEditText, "field 'paymentAmountEditText'");
  }

  /**
   * The fields are cleared so the activity no longer holds the bound views.
   */
  @Override public void unbind(T target) {
    target.paymentOptionsListView = null;
    target.addMoneySection = null;
    target.toolbar = null;
    target.paymentAmountEditText = null;
  }
}
