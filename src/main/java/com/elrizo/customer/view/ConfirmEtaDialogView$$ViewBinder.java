/*
 * Binds the No button, Yes button and ETA label from the source into the target's fields, failing
 * if any is absent. On unbind it sets all three fields to null.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ConfirmEtaDialogView$$ViewBinder<T extends ConfirmEtaDialogView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.noButtonTextView, "field 'mNoButton'");
        target.mNoButton = finder.castView(view, R.id.noButtonTextView, "field 'mNoButton'");
        view = finder.findRequiredView(source, R.id.yesButtonTextView, "field 'mYesButton'");
        target.mYesButton = finder.castView(view, R.id.yesButtonTextView, "field 'mYesButton'");
        view = finder.findRequiredView(source, R.id.etaMinutes, "field 'mEtaMinutes'");
        target.mEtaMinutes = finder.castView(view, R.id.etaMinutes, "field 'mEtaMinutes'");
    }

    /**
     * Clearing these fields releases the target's hold on the views bound above.
     */
    @Override public void unbind(T target) {
        target.mNoButton = null;
        target.mYesButton = null;
        target.mEtaMinutes = null;
    }
}
