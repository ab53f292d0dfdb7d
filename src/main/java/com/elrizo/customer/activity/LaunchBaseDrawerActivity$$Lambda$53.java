/*
 * Binds a LaunchBaseDrawerActivity together with an ActiveCardsResponse into a Runnable whose
 * run() calls _lambda$setBottomLayout$54 with that response, so the response chosen when the
 * wrapper is built is the one used later.
 */
package com.elrizo.customer.activity;

import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;

import java.lang.invoke.LambdaForm$Hidden;

final class LaunchBaseDrawerActivity$$Lambda$53 implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;
    /**
     * Stores the reference given to the factory as is; the constructor does no null check, so a
     * null response is kept and passed along.
     */
    private final ActiveCardsResponse arg$2;

    private LaunchBaseDrawerActivity$$Lambda$53(LaunchBaseDrawerActivity launchBaseDrawerActivity, ActiveCardsResponse activeCardsResponse) {
        this.arg$1 = launchBaseDrawerActivity;
        this.arg$2 = activeCardsResponse;
    }

    private static Runnable get$Lambda(LaunchBaseDrawerActivity launchBaseDrawerActivity, ActiveCardsResponse activeCardsResponse) {
        return new LaunchBaseDrawerActivity$$Lambda$53(launchBaseDrawerActivity, activeCardsResponse);
    }

    /**
     * Requires both values up front; the response is fixed here and cannot be replaced before
     * run() executes.
     */
    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity launchBaseDrawerActivity, ActiveCardsResponse activeCardsResponse) {
        return new LaunchBaseDrawerActivity$$Lambda$53(launchBaseDrawerActivity, activeCardsResponse);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // Passes the same stored response on every run, so running the wrapper twice repeats the
        // identical call.
        this.arg$1._lambda$setBottomLayout$54(this.arg$2);
    }
}
