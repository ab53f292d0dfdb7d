/*
 * Delays a no-argument call to _lambda$openHistoryPage$79 on the held LaunchBaseDrawerActivity
 * until whoever holds this Runnable runs it.
 */
package com.elrizo.customer.activity;

final /* synthetic */ class OpenHistoryPageRunnable79 implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;

    private OpenHistoryPageRunnable79(LaunchBaseDrawerActivity launchBaseDrawerActivity) {
        this.arg$1 = launchBaseDrawerActivity;
    }

    private static Runnable of(LaunchBaseDrawerActivity activity) {
        return new OpenHistoryPageRunnable79(activity);
    }

    /**
     * Each call builds a new Runnable bound to the given activity.
     */
    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity) {
        return new OpenHistoryPageRunnable79(activity);
    }

    @Override
    public void run() {
        this.arg$1._lambda$openHistoryPage$79();
    }
}
