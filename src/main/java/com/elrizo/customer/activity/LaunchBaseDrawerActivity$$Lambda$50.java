/*
 * Exposes the activity's _lambda$closeItemAtBottomAfterSomeTime$51 method as a Runnable: the
 * factory captures the activity, and each run() forwards one call to that method.
 */
package com.elrizo.customer.activity;

import java.lang.invoke.LambdaForm$Hidden;

final class LaunchBaseDrawerActivity$$Lambda$50 implements Runnable {
    /**
     * Final and assigned once, so the wrapper always calls back into the activity it was created
     * with.
     */
    private final LaunchBaseDrawerActivity arg$1;

    private LaunchBaseDrawerActivity$$Lambda$50(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        this.arg$1 = launchBaseDrawerActivity;
    }

    private static Runnable get$Lambda(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        return new LaunchBaseDrawerActivity$$Lambda$50(launchBaseDrawerActivity);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        return new LaunchBaseDrawerActivity$$Lambda$50(launchBaseDrawerActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$closeItemAtBottomAfterSomeTime$51();
    }
}
