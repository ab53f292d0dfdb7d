/*
 * Binds the reason RecyclerView and the go-cashless LinearLayout of a WalletOnboardingView by id,
 * and unbind nulls both. A required view missing from the inflated layout makes the lookup throw
 * with the quoted field name, so the target's init can use both fields as soon as binding returns.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class WalletOnboardingView$$ViewBinder<T extends com.elrizo.customer.view.WalletOnboardingView> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.reasonRecyclerView, "field 'mReasonRecyclerView'");
		target.mReasonRecyclerView = finder.castView(view, R.id.reasonRecyclerView, "field 'mReasonRecyclerView'");
		view = finder.findRequiredView(source, R.id.goCashlessButton, "field 'mGoCashless'");
		target.mGoCashless = finder.castView(view, R.id.goCashlessButton, "field 'mGoCashless'");
	}

	@Override public void unbind(T target) {
		target.mReasonRecyclerView = null;
		target.mGoCashless = null;
	}
}
