/*
 * Binds the header, car type and two button text views of NoDriversCarTypeDialogView by id, and
 * clears them on unbind; the dialog view's init reaches bind through ButterKnife.bind(this).
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class NoDriversCarTypeDialogView$$ViewBinder<T extends NoDriversCarTypeDialogView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if the id is absent. castView converts the view to
        // TradeGothicTextView, the type of the target fields.
        view = finder.findRequiredView(source, R.id.messageHeader, "field 'mMessageHeader'");
        target.mMessageHeader = finder.castView(view, R.id.messageHeader, "field 'mMessageHeader'");
        view = finder.findRequiredView(source, R.id.carType, "field 'mCarTypeText'");
        target.mCarTypeText = finder.castView(view, R.id.carType, "field 'mCarTypeText'");
        view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'mYesButton'");
        target.mYesButton = finder.castView(view, R.id.yesButtonTextView, "field 'mYesButton'");
        view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'mNoButton'");
        target.mNoButton = finder.castView(view, R.id.noButtonTextView, "field 'mNoButton'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the references to the bound views.
        target.mMessageHeader = null;
        target.mCarTypeText = null;
        target.mYesButton = null;
        target.mNoButton = null;
    }
}
