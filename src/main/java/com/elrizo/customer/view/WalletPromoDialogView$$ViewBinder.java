/*
 * Wires a WalletPromoDialogView: it assigns the header image, title, message and go-to-wallet
 * views to fields and attaches click handlers that call the target's goToWallet and closeDialog
 * methods. The close button is looked up only for its click, so no field holds it. Unbind clears
 * just the four fields and leaves both click listeners on their views.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class WalletPromoDialogView$$ViewBinder<T extends com.elrizo.customer.view.WalletPromoDialogView> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.walletPromoHeader, "field 'mWalletPromoHeader'");
		target.mWalletPromoHeader = finder.castView(view, R.id.walletPromoHeader, "field 'mWalletPromoHeader'");
		view = finder.findRequiredView(source, R.id.walletTitle, "field 'mWalletTitle'");
		target.mWalletTitle = finder.castView(view, R.id.walletTitle, "field 'mWalletTitle'");
		view = finder.findRequiredView(source, R.id.walletMessage, "field 'mWalletMessage'");
		target.mWalletMessage = finder.castView(view, R.id.walletMessage, "field 'mWalletMessage'");
		view = finder.findRequiredView(source, R.id.goToWallet, "field 'mGoToWallet' and method 'goToWallet'");
		target.mGoToWallet = finder.castView(view, R.id.goToWallet, "field 'mGoToWallet'");
		// The debouncing listener ignores repeated clicks that arrive in quick succession, so a
		// rapid double tap calls goToWallet only once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.goToWallet();
			}
		});
		// This view is looked up only to attach the closeDialog click, so the description names a
		// method rather than a field.
		view = finder.findRequiredView(source, R.id.closeButton, "method 'closeDialog'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.closeDialog();
			}
		});
	}

	@Override public void unbind(T target) {
		target.mWalletPromoHeader = null;
		target.mWalletTitle = null;
		target.mWalletMessage = null;
		target.mGoToWallet = null;
	}
}
