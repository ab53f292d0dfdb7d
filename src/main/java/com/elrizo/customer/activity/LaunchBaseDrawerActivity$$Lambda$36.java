/*
 * Wraps a LaunchBaseDrawerActivity as a Runnable; each run() calls its no-argument
 * _lambda$toggleChooseOnMapLayout$35, unlike the flag-carrying wrapper that targets
 * _lambda$toggleChooseOnMapLayout$34.
 */
package com.elrizo.customer.activity;

import java.lang.invoke.LambdaForm$Hidden;

final class LaunchBaseDrawerActivity$$Lambda$36 implements Runnable {
    /**
     * Final and set only by the constructor, so the target activity cannot be swapped after
     * creation.
     */
    private final LaunchBaseDrawerActivity arg$1;

    private LaunchBaseDrawerActivity$$Lambda$36(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        this.arg$1 = launchBaseDrawerActivity;
    }

    private static Runnable get$Lambda(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        return new LaunchBaseDrawerActivity$$Lambda$36(launchBaseDrawerActivity);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        return new LaunchBaseDrawerActivity$$Lambda$36(launchBaseDrawerActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$toggleChooseOnMapLayout$35();
    }
}
