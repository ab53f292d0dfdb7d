/*
 * Looks up the two button text views of a TurnOnLocationDialogView by id and assigns them to its
 * fields, and unbind clears both again. Each lookup uses findRequiredView, so an id missing from
 * the inflated layout fails with the quoted field description instead of leaving the field null.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class TurnOnLocationDialogView$$ViewBinder<T extends com.elrizo.customer.view.TurnOnLocationDialogView> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.turnOnButtonTextView, "field 'turnOnButton'");
		target.turnOnButton = finder.castView(view, R.id.turnOnButtonTextView, "field 'turnOnButton'");
		view = finder.findRequiredView(source, R.id.closeButtonTextView, "field 'closeButton'");
		target.closeButton = finder.castView(view, R.id.closeButtonTextView, "field 'closeButton'");
	}

	@Override public void unbind(T target) {
		target.turnOnButton = null;
		target.closeButton = null;
	}
}
