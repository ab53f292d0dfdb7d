/*
 * Connects the payment option fragment's seven view fields to views that are looked up by id in an
 * inflated layout, and clears them again later. bind handles one field at a time: it finds the
 * view, then casts it to the field's type. unbind sets the same seven fields back to null, so the
 * fragment stops holding its old views. Both methods must cover the same set of fields.
 */
package com.elrizo.customer.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class SignupPaymentOption_Fragment$$ViewBinder<T extends SignupPaymentOption_Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the field description, when source has no view with that id.
   * castView turns the found View into the field's declared type, so a wrong widget type fails
   * here, at binding time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paymentOptionsListView, "field 'paymentOptionsListView'");
    target.paymentOptionsListView = finder.castView(view, R.id.paymentOptionsListView, "field 'paymentOptionsListView'");
    view = finder.findRequiredView(source, R.id.addMoneySection, "field 'addMoneySection'");
    target.addMoneySection = finder.castView(view, R.id.addMoneySection, "field 'addMoneySection'");
    view = finder.findRequiredView(source, R.id.addMoneyButton, "field 'addMoneyButton'");
    target.addMoneyButton = finder.castView(view, R.id.addMoneyButton, "field 'addMoneyButton'");
    view = finder.findRequiredView(source, R.id.paymentAmountEditText, "field 'paymentAmountEditText'");
    target.paymentAmountEditText = finder.castView(view, R.id.paymentAmountEditText, "field 'paymentAmountEditText'");
    view = finder.findRequiredView(source, R.id.paymentAmountOne, "field 'paymentAmountOne'");
    target.paymentAmountOne = finder.castView(view, R.id.paymentAmountOne, "field 'paymentAmountOne'");
    view = finder.findRequiredView(source, R.id.paymentAmountTwo, "field 'paymentAmountTwo'");
    target.paymentAmountTwo = finder.castView(view, R.id.paymentAmountTwo, "field 'paymentAmountTwo'");
    view = finder.findRequiredView(source, R.id.paymentAmountThree, "field 'paymentAmountThree'");
    target.paymentAmountThree = finder.castView(view, R.id.paymentAmountThree, "field 'paymentAmountThree'");
  }

  /**
   * After this runs, every bound field in the fragment reads as null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.paymentOptionsListView = null;
    target.addMoneySection = null;
    target.addMoneyButton = null;
    target.paymentAmountEditText = null;
    target.paymentAmountOne = null;
    target.paymentAmountTwo = null;
    target.paymentAmountThree = null;
  }
}
