/*
 * Resolves the title, message and both button text views of an UpdateDialogView by id and stores
 * them in its package-visible fields, and unbind sets all four back to null. The quoted strings
 * name the field being bound and appear in the error that findRequiredView raises when an id is
 * absent from the inflated layout.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class UpdateDialogView$$ViewBinder<T extends com.elrizo.customer.view.UpdateDialogView> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.dialogTitle, "field 'dialogTitle'");
		target.dialogTitle = finder.castView(view, R.id.dialogTitle, "field 'dialogTitle'");
		view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
		target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
		view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'noButtonTextView'");
		target.noButtonTextView = finder.castView(view, R.id.noButtonTextView, "field 'noButtonTextView'");
		view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'yesButtonTextView'");
		target.yesButtonTextView = finder.castView(view, R.id.yesButtonTextView, "field 'yesButtonTextView'");
	}

	@Override public void unbind(T target) {
		target.dialogTitle = null;
		target.messageTextView = null;
		target.noButtonTextView = null;
		target.yesButtonTextView = null;
	}
}
