/*
 * Binds and releases the four view fields of ConfigScreenActivity: bind looks each id up in the
 * source through the finder, casts the view to the field's type and assigns it, and unbind sets
 * the same four fields back to null.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.github.glomadrian.roadrunner.IndeterminateRoadRunner;

public class ConfigScreenActivity$$ViewBinder<T extends ConfigScreenActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so each
        // of these four ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.materialLogoLoader, "field 'materialLogoLoader'");
        target.materialLogoLoader = finder.castView(view, R.id.materialLogoLoader, "field 'materialLogoLoader'");
        view = finder.findRequiredView(source, R.id.noInternetMessage, "field 'noInternetMessage'");
        target.noInternetMessage = finder.castView(view, R.id.noInternetMessage, "field 'noInternetMessage'");
        view = finder.findRequiredView(source, R.id.crossButton, "field 'crossButton'");
        target.crossButton = finder.castView(view, R.id.crossButton, "field 'crossButton'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields stay null until bind runs again.
        target.logoImageView = null;
        target.materialLogoLoader = null;
        target.noInternetMessage = null;
        target.crossButton = null;
    }
}
