/*
 * Connects a CarDialogView's two button text views, its transmission bar and its car type view to
 * the target's fields, and disconnects them again. bind looks up each id under source with
 * findRequiredView, which requires the view to be present, then casts the view to the field's
 * type; unbind sets the same four fields back to null.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class CarDialogView$$ViewBinder<T extends com.elrizo.customer.view.CarDialogView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'mCancelButton'");
        target.mCancelButton = finder.castView(view, R.id.cancelButtonTextView, "field 'mCancelButton'");
        view = finder.findRequiredView(source, R.id.okayButtonTextView, "field 'mOkayButton'");
        target.mOkayButton = finder.castView(view, R.id.okayButtonTextView, "field 'mOkayButton'");
        view = finder.findRequiredView(source, R.id.carTransmissionBar, "field 'mCarTransmissionBar'");
        target.mCarTransmissionBar = finder.castView(view, R.id.carTransmissionBar, "field 'mCarTransmissionBar'");
        view = finder.findRequiredView(source, R.id.carTypeView, "field 'mCarTypeView'");
        target.mCarTypeView = finder.castView(view, R.id.carTypeView, "field 'mCarTypeView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the inflated views.
        target.mCancelButton = null;
        target.mOkayButton = null;
        target.mCarTransmissionBar = null;
        target.mCarTypeView = null;
    }
}
