/*
 * Wraps a LaunchBaseDrawerActivity and a boolean into a Runnable that, when run, hands that
 * boolean to _lambda$onResume$6 on the activity.
 */
package com.elrizo.customer.activity;

final /* synthetic */ class OnResumeRunnable6 implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;
    /**
     * Fixed at construction, so run() uses the value given to lambdaFactory$ even if the caller's
     * flag changes later.
     */
    private final boolean arg$2;

    private OnResumeRunnable6(LaunchBaseDrawerActivity launchBaseDrawerActivity, boolean z) {
        this.arg$1 = launchBaseDrawerActivity;
        this.arg$2 = z;
    }

    private static Runnable of(LaunchBaseDrawerActivity activity, boolean z) {
        return new OnResumeRunnable6(activity, z);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity, boolean z) {
        return new OnResumeRunnable6(activity, z);
    }

    @Override
    public void run() {
        this.arg$1._lambda$onResume$6(this.arg$2);
    }
}
