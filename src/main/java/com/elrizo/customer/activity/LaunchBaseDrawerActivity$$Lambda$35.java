/*
 * Binds a LaunchBaseDrawerActivity and a boolean into a Runnable whose run() calls
 * _lambda$toggleChooseOnMapLayout$34 with that boolean, so the value is fixed when the wrapper is
 * made, not when it runs.
 */
package com.elrizo.customer.activity;

import java.lang.invoke.LambdaForm$Hidden;

final class LaunchBaseDrawerActivity$$Lambda$35 implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;
    /**
     * Captured by value at construction; changes the caller makes to its own variable afterwards
     * do not reach this copy.
     */
    private final boolean arg$2;

    private LaunchBaseDrawerActivity$$Lambda$35(LaunchBaseDrawerActivity launchBaseDrawerActivity, boolean flag) {
        this.arg$1 = launchBaseDrawerActivity;
        this.arg$2 = flag;
    }

    private static Runnable get$Lambda(LaunchBaseDrawerActivity launchBaseDrawerActivity, boolean flag) {
        return new LaunchBaseDrawerActivity$$Lambda$35(launchBaseDrawerActivity, flag);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity launchBaseDrawerActivity, boolean flag) {
        return new LaunchBaseDrawerActivity$$Lambda$35(launchBaseDrawerActivity, flag);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // Passes the same stored flag on every run, so running the wrapper twice repeats the
        // identical call.
        this.arg$1._lambda$toggleChooseOnMapLayout$34(this.arg$2);
    }
}
