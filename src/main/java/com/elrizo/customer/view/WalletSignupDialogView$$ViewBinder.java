/*
 * Binds the seven views a WalletSignupDialogView uses, from its provider logo and texts to its two
 * buttons and progress layout, and unbind resets each of them to null. No click listeners are
 * attached here, because the target wires its own buttons after binding. Each findRequiredView
 * call throws with the quoted field name if its id is missing from the inflated layout.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class WalletSignupDialogView$$ViewBinder<T extends com.elrizo.customer.view.WalletSignupDialogView> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.walletProviderLogo, "field 'mWalletProviderLogo'");
		target.mWalletProviderLogo = finder.castView(view, R.id.walletProviderLogo, "field 'mWalletProviderLogo'");
		view = finder.findRequiredView(source, R.id.messageTextView, "field 'mMessage'");
		target.mMessage = finder.castView(view, R.id.messageTextView, "field 'mMessage'");
		view = finder.findRequiredView(source, R.id.mobileNumber, "field 'mMobileNumber'");
		target.mMobileNumber = finder.castView(view, R.id.mobileNumber, "field 'mMobileNumber'");
		view = finder.findRequiredView(source, R.id.subMessageTextView, "field 'mSubMessage'");
		target.mSubMessage = finder.castView(view, R.id.subMessageTextView, "field 'mSubMessage'");
		view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'mCancel'");
		target.mCancel = finder.castView(view, R.id.cancelButtonTextView, "field 'mCancel'");
		view = finder.findRequiredView(source, R.id.okayButtonTextView, "field 'mOkay'");
		target.mOkay = finder.castView(view, R.id.okayButtonTextView, "field 'mOkay'");
		// castView assigns the found view to a RelativeLayout field, so the layout element with
		// this id must be a RelativeLayout or a subclass for the cast to succeed.
		view = finder.findRequiredView(source, R.id.progressLayout, "field 'mProgressLayout'");
		target.mProgressLayout = finder.castView(view, R.id.progressLayout, "field 'mProgressLayout'");
	}

	@Override public void unbind(T target) {
		target.mWalletProviderLogo = null;
		target.mMessage = null;
		target.mMobileNumber = null;
		target.mSubMessage = null;
		target.mCancel = null;
		target.mOkay = null;
		target.mProgressLayout = null;
	}
}
