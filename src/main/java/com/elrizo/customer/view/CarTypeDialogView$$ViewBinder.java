/*
 * Connects a CarTypeDialogView's car type list, transmission bar and next and cancel button text
 * views to the target's fields, and disconnects them. bind requires each id under source and casts
 * the found view to the field's type; unbind nulls the four fields so the target stops holding the
 * views.
 */
package com.elrizo.customer.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class CarTypeDialogView$$ViewBinder<T extends com.elrizo.customer.view.CarTypeDialogView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.carTypeRecyclerView, "field 'carTypeRecyclerView'");
        target.carTypeRecyclerView = finder.castView(view, R.id.carTypeRecyclerView, "field 'carTypeRecyclerView'");
        // The bar is bound by car_transmission_bar here, unlike the carTransmissionBar id bound
        // for CarDialogView.
        view = finder.findRequiredView(source, R.id.car_transmission_bar, "field 'carTransmissionBarView'");
        target.carTransmissionBarView = finder.castView(view, R.id.car_transmission_bar, "field 'carTransmissionBarView'");
        view = finder.findRequiredView(source, R.id.nextButtonTextView, "field 'nextButton'");
        target.nextButton = finder.castView(view, R.id.nextButtonTextView, "field 'nextButton'");
        view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButton'");
        target.cancelButton = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButton'");
    }

    @Override
    public void unbind(T target) {
        target.carTypeRecyclerView = null;
        target.carTransmissionBarView = null;
        target.nextButton = null;
        target.cancelButton = null;
    }
}
