/*
 * Captures a LaunchBaseDrawerActivity, a boolean and a String into a Runnable. When run, it passes
 * both values unchanged to _lambda$openBookingStatesPage$77, boolean first and String second.
 */
package com.elrizo.customer.activity;

final /* synthetic */ class OpenBookingStatesPageRunnable77 implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;
    private final boolean arg$2;
    /**
     * Stored exactly as given and never checked, so a null String reaches the activity method as
     * null.
     */
    private final String arg$3;

    private OpenBookingStatesPageRunnable77(LaunchBaseDrawerActivity launchBaseDrawerActivity, boolean z, String str) {
        this.arg$1 = launchBaseDrawerActivity;
        this.arg$2 = z;
        this.arg$3 = str;
    }

    private static Runnable of(LaunchBaseDrawerActivity activity, boolean z, String str) {
        return new OpenBookingStatesPageRunnable77(activity, z, str);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity, boolean z, String str) {
        return new OpenBookingStatesPageRunnable77(activity, z, str);
    }

    @Override
    public void run() {
        // Argument order must match the activity method's parameters: arg$2 goes first and arg$3
        // goes second.
        this.arg$1._lambda$openBookingStatesPage$77(this.arg$2, this.arg$3);
    }
}
