/*
 * Binds a LaunchBaseDrawerActivity to one ActiveCardsResponse and, when run, passes that response
 * to _lambda$setBottomLayout$67. The response used is always the one given at construction.
 */
package com.elrizo.customer.activity;

import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;

final /* synthetic */ class SetBottomLayout67Runnable implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;
    /**
     * Kept only as a reference and never checked for null; run() passes it along without reading
     * it.
     */
    private final ActiveCardsResponse arg$2;

    private SetBottomLayout67Runnable(LaunchBaseDrawerActivity launchBaseDrawerActivity, ActiveCardsResponse activeCardsResponse) {
        this.arg$1 = launchBaseDrawerActivity;
        this.arg$2 = activeCardsResponse;
    }

    private static Runnable of(LaunchBaseDrawerActivity activity, ActiveCardsResponse response) {
        return new SetBottomLayout67Runnable(activity, response);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity, ActiveCardsResponse response) {
        return new SetBottomLayout67Runnable(activity, response);
    }

    @Override
    public void run() {
        // Executes on whatever thread calls run(); this class does no thread switching itself.
        this.arg$1._lambda$setBottomLayout$67(this.arg$2);
    }
}
