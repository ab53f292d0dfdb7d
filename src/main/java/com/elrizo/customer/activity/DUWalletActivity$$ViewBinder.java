/*
 * Binds DUWalletActivity's mToolbar field to the required view with id toolbar, casting it to
 * Toolbar, and sets it to null on unbind. The balance view is not bound here; the activity finds
 * it by hand inside the toolbar.
 */
package com.elrizo.customer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class DUWalletActivity$$ViewBinder<T extends com.elrizo.customer.activity.DUWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
    }
}
