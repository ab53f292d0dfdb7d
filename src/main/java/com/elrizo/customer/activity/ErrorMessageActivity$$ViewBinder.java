/*
 * Binds ErrorMessageActivity's three view fields, the clickable area, the cross button and the
 * message text, to their required views by id. Each view is cast to its field's type. Unbinding
 * sets all three back to null.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ErrorMessageActivity$$ViewBinder<T extends com.elrizo.customer.activity.ErrorMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required. If the layout lacks any of these ids, bind fails with the
        // quoted field name in its error, and fields later in the sequence are left unset.
        view = finder.findRequiredView(source, R.id.mainErrorMessageArea, "field 'mainErrorMessageArea'");
        target.mainErrorMessageArea = finder.castView(view, R.id.mainErrorMessageArea, "field 'mainErrorMessageArea'");
        view = finder.findRequiredView(source, R.id.crossButton, "field 'crossButton'");
        target.crossButton = finder.castView(view, R.id.crossButton, "field 'crossButton'");
        view = finder.findRequiredView(source, R.id.errorMessage, "field 'errorMessage'");
        target.errorMessage = finder.castView(view, R.id.errorMessage, "field 'errorMessage'");
    }

    @Override
    public void unbind(T target) {
        target.mainErrorMessageArea = null;
        target.crossButton = null;
        target.errorMessage = null;
    }
}
