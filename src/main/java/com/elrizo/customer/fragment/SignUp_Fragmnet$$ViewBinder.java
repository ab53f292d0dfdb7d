/*
 * Wires the sign-up fragment's eleven view fields to the views in its inflated layout, and clears
 * them again. bind looks up each id through the ButterKnife Finder against the given source, casts
 * the view to the field's declared type and assigns it on the target. unbind sets the same fields
 * back to null. bind has to run before the fragment touches any of these fields, which
 * onCreateView arranges through ButterKnife.bind.
 */
package com.elrizo.customer.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

public class SignUp_Fragmnet$$ViewBinder<T extends SignUp_Fragmnet> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids stops binding with an error. The
   * quoted description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameEditText, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.nameEditText, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.mobileNoEditText, "field 'mobileNoEditText'");
    target.mobileNoEditText = finder.castView(view, R.id.mobileNoEditText, "field 'mobileNoEditText'");
    view = finder.findRequiredView(source, R.id.emailAddressEditText, "field 'emailAddressEditText'");
    target.emailAddressEditText = finder.castView(view, R.id.emailAddressEditText, "field 'emailAddressEditText'");
    // The layout id reffer_EditText is bound to the field referEditText, and the description
    // string uses the field name.
    view = finder.findRequiredView(source, R.id.reffer_EditText, "field 'referEditText'");
    target.referEditText = finder.castView(view, R.id.reffer_EditText, "field 'referEditText'");
    view = finder.findRequiredView(source, R.id.nameTextInputLayout, "field 'nameTextInputLayout'");
    target.nameTextInputLayout = finder.castView(view, R.id.nameTextInputLayout, "field 'nameTextInputLayout'");
    view = finder.findRequiredView(source, R.id.mobileTextInputLayout, "field 'mobileTextInputLayout'");
    target.mobileTextInputLayout = finder.castView(view, R.id.mobileTextInputLayout, "field 'mobileTextInputLayout'");
    view = finder.findRequiredView(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'");
    target.emailTextInputLayout = finder.castView(view, R.id.emailTextInputLayout, "field 'emailTextInputLayout'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.terms_condition_click, "field 'termsConditionTextView'");
    target.termsConditionTextView = finder.castView(view, R.id.terms_condition_click, "field 'termsConditionTextView'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
  }

  /**
   * Clears exactly the eleven fields that bind assigns. A field added to one method has to be
   * added to the other as well.
   */
  @Override public void unbind(T target) {
    target.nameEditText = null;
    target.mobileNoEditText = null;
    target.emailAddressEditText = null;
    target.referEditText = null;
    target.nameTextInputLayout = null;
    target.mobileTextInputLayout = null;
    target.emailTextInputLayout = null;
    target.next_btn = null;
    target.progressBar = null;
    target.termsConditionTextView = null;
    target.coordinatorLayout = null;
  }
}
