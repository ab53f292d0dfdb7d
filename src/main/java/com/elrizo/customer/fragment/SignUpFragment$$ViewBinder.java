/*
 * Binds the sign-up form's views from the layout into SignUpFragment's fields and clears them
 * again on unbind. Each field is looked up by id, cast to the field's type, and assigned in turn.
 */
package com.elrizo.customer.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.IconEditText;
import com.elrizo.customer.view.TradeGothicTextView;

public class SignUpFragment$$ViewBinder<T extends SignUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so a renamed or removed id shows up the moment binding runs.
    view = finder.findRequiredView(source, R.id.fullName, "field 'mFullName'");
    target.mFullName = finder.castView(view, R.id.fullName, "field 'mFullName'");
    view = finder.findRequiredView(source, R.id.emailId, "field 'mEmailId'");
    target.mEmailId = finder.castView(view, R.id.emailId, "field 'mEmailId'");
    view = finder.findRequiredView(source, R.id.mobileNo, "field 'mMobileNo'");
    target.mMobileNo = finder.castView(view, R.id.mobileNo, "field 'mMobileNo'");
    view = finder.findRequiredView(source, R.id.referralCode, "field 'mReferralCode'");
    target.mReferralCode = finder.castView(view, R.id.referralCode, "field 'mReferralCode'");
    view = finder.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone'");
    target.mButtonDone = finder.castView(view, R.id.buttonDone, "field 'mButtonDone'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * Nulls every bound field, so the fragment holds no views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.mFullName = null;
    target.mEmailId = null;
    target.mMobileNo = null;
    target.mReferralCode = null;
    target.mButtonDone = null;
    target.mProgressBar = null;
  }
}
