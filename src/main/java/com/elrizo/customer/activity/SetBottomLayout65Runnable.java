/*
 * Delays a no-argument call to _lambda$setBottomLayout$65 on the held LaunchBaseDrawerActivity
 * until whoever holds this Runnable runs it.
 */
package com.elrizo.customer.activity;

final /* synthetic */ class SetBottomLayout65Runnable implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;

    private SetBottomLayout65Runnable(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        this.arg$1 = launchBaseDrawerActivity;
    }

    private static Runnable of(LaunchBaseDrawerActivity activity) {
        return new SetBottomLayout65Runnable(activity);
    }

    /**
     * Each call returns a new wrapper whose only state is the activity reference.
     */
    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity) {
        return new SetBottomLayout65Runnable(activity);
    }

    @Override
    public void run() {
        this.arg$1._lambda$setBottomLayout$65();
    }
}
