/*
 * Runnable that keeps one BookingStatesActivity and, when run, calls its
 * _lambda$onUpdateMapAfterUserInteraction$9; each lambdaFactory$ call builds a fresh wrapper
 * through createLambda.
 */
package com.elrizo.customer.activity;

import java.lang.invoke.LambdaForm$Hidden;

final class BookingStatesActivity$$Lambda$10 implements Runnable {
    /**
     * Fixed at construction, so every run targets this same activity object; run does no null
     * check, so the factory must be given a real activity.
     */
    private final BookingStatesActivity arg$1;

    private BookingStatesActivity$$Lambda$10(BookingStatesActivity bookingStatesActivity) {
        this.arg$1 = bookingStatesActivity;
    }

    private static Runnable createLambda(BookingStatesActivity bookingStatesActivity) {
        return new BookingStatesActivity$$Lambda$10(bookingStatesActivity);
    }

    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$onUpdateMapAfterUserInteraction$9();
    }

    public static Runnable lambdaFactory$(BookingStatesActivity bookingStatesActivity) {
        return createLambda(bookingStatesActivity);
    }
}
