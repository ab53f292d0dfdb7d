/*
 * Finds the required car-type recycler view in the source and casts it into the target's field on
 * bind. On unbind it clears that field so the target no longer holds the view.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class CarTypeView$$ViewBinder<T extends CarTypeView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.carTypeSnappingRecyclerView, "field 'mCarTypeSnappingRecyclerView'");
        target.mCarTypeSnappingRecyclerView = finder.castView(view, R.id.carTypeSnappingRecyclerView, "field 'mCarTypeSnappingRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mCarTypeSnappingRecyclerView = null;
    }
}
