/*
 * Makes a View.OnClickListener out of a LaunchBaseDrawerActivity: lambdaFactory$ captures the
 * activity, and each onClick forwards the clicked view to its _lambda$onCreate$3 method.
 */
package com.elrizo.customer.activity;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class LaunchBaseDrawerActivity$$Lambda$4 implements View.OnClickListener {
    private final LaunchBaseDrawerActivity arg$1;

    private LaunchBaseDrawerActivity$$Lambda$4(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        this.arg$1 = launchBaseDrawerActivity;
    }

    private static View.OnClickListener get$Lambda(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        return new LaunchBaseDrawerActivity$$Lambda$4(launchBaseDrawerActivity);
    }

    public static View.OnClickListener lambdaFactory$(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        return new LaunchBaseDrawerActivity$$Lambda$4(launchBaseDrawerActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The View argument is passed through unchanged, so the activity method receives exactly
        // the view that was clicked.
        this.arg$1._lambda$onCreate$3(view);
    }
}
