/*
 * Fills the three view fields of an IconEditText from its inflated layout and clears them again;
 * IconEditText.init reaches bind through ButterKnife.bind(this) right after inflating.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class IconEditText$$ViewBinder<T extends IconEditText> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editTextIcon, "field 'mEditTextIcon'");
        target.mEditTextIcon = finder.castView(view, R.id.editTextIcon, "field 'mEditTextIcon'");
        view = finder.findRequiredView(source, R.id.inputEditText, "field 'mInputEditText'");
        target.mInputEditText = finder.castView(view, R.id.inputEditText, "field 'mInputEditText'");
        view = finder.findRequiredView(source, R.id.bottomDivider, "field 'mBottomDivider'");
        // The divider field is a plain View, so no cast is needed here.
        target.mBottomDivider = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the child views.
        target.mEditTextIcon = null;
        target.mInputEditText = null;
        target.mBottomDivider = null;
    }
}
