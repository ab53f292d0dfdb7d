/*
 * Pairs a LaunchBaseDrawerActivity with one Booking and, when run, hands that Booking to
 * _lambda$openHistorySummaryPage$78 on the activity.
 */
package com.elrizo.customer.activity;

import com.elrizo.customer.model.rest.history.historyrides.Booking;

final /* synthetic */ class OpenHistorySummaryPageRunnable78 implements Runnable {
    private final LaunchBaseDrawerActivity arg$1;
    /**
     * Only the reference is kept, so changes made to the Booking after construction are visible
     * when run() executes.
     */
    private final Booking arg$2;

    private OpenHistorySummaryPageRunnable78(LaunchBaseDrawerActivity launchBaseDrawerActivity, Booking booking) {
        this.arg$1 = launchBaseDrawerActivity;
        this.arg$2 = booking;
    }

    private static Runnable of(LaunchBaseDrawerActivity activity, Booking booking) {
        return new OpenHistorySummaryPageRunnable78(activity, booking);
    }

    public static Runnable lambdaFactory$(LaunchBaseDrawerActivity activity, Booking booking) {
        return new OpenHistorySummaryPageRunnable78(activity, booking);
    }

    @Override
    public void run() {
        // Executes on whatever thread calls run(); this class does no thread switching itself.
        this.arg$1._lambda$openHistorySummaryPage$78(this.arg$2);
    }
}
