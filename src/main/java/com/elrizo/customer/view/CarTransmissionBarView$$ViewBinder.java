/*
 * Connects a CarTransmissionBarView's three option text views and two separators to its fields,
 * and disconnects them. Each id must be present under source; options are cast to their field
 * type, while separators are stored as plain Views with no cast. unbind nulls all five fields.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class CarTransmissionBarView$$ViewBinder<T extends com.elrizo.customer.view.CarTransmissionBarView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.option_1, "field 'mOption1'");
        target.mOption1 = finder.castView(view, R.id.option_1, "field 'mOption1'");
        view = finder.findRequiredView(source, R.id.option_2, "field 'mOption2'");
        target.mOption2 = finder.castView(view, R.id.option_2, "field 'mOption2'");
        view = finder.findRequiredView(source, R.id.option_3, "field 'mOption3'");
        target.mOption3 = finder.castView(view, R.id.option_3, "field 'mOption3'");
        view = finder.findRequiredView(source, R.id.separator_1, "field 'mSeparator1'");
        target.mSeparator1 = view;
        view = finder.findRequiredView(source, R.id.separator_2, "field 'mSeparator2'");
        target.mSeparator2 = view;
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the bar's methods that touch the option views must not be used
        // until bind runs again.
        target.mOption1 = null;
        target.mOption2 = null;
        target.mOption3 = null;
        target.mSeparator1 = null;
        target.mSeparator2 = null;
    }
}
