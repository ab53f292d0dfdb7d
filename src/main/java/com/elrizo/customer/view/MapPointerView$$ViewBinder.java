/*
 * Binds the four child views of MapPointerView by id and releases them on unbind;
 * MapPointerView.init reaches bind through ButterKnife.bind(this) after inflating its layout.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class MapPointerView$$ViewBinder<T extends MapPointerView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the source. castView converts the found
        // View to the field's declared type and fails on a mismatch.
        view = finder.findRequiredView(source, R.id.set_pickup_details, "field 'mSetPickupDetails'");
        target.mSetPickupDetails = finder.castView(view, R.id.set_pickup_details, "field 'mSetPickupDetails'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.text_pointer, "field 'pointerText'");
        target.pointerText = finder.castView(view, R.id.text_pointer, "field 'pointerText'");
        view = finder.findRequiredView(source, R.id.top_portion, "field 'topPortion'");
        target.topPortion = finder.castView(view, R.id.top_portion, "field 'topPortion'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the child views be released along with the layout.
        target.mSetPickupDetails = null;
        target.mProgress = null;
        target.pointerText = null;
        target.topPortion = null;
    }
}
