/*
 * Turns a click on an Android View into a call to _lambda$onCreate$5 on the
 * LaunchBaseDrawerActivity it holds, passing the clicked view straight through.
 */
package com.elrizo.customer.activity;

import android.view.View;

final /* synthetic */ class OnCreateClickListener5 implements View.OnClickListener {
    private final LaunchBaseDrawerActivity arg$1;

    private OnCreateClickListener5(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        this.arg$1 = launchBaseDrawerActivity;
    }

    private static View.OnClickListener of(LaunchBaseDrawerActivity activity) {
        return new OnCreateClickListener5(activity);
    }

    /**
     * Each call returns a new listener bound to the given activity, so separate views can share
     * one handler method.
     */
    public static View.OnClickListener lambdaFactory$(LaunchBaseDrawerActivity activity) {
        return new OnCreateClickListener5(activity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$onCreate$5(view);
    }
}
