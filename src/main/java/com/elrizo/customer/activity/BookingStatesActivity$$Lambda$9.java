/*
 * Runnable that keeps one BookingStatesActivity and, when run, calls its _lambda$onItemClick$8;
 * lambdaFactory$ returns a new wrapper on each call via createLambda.
 */
package com.elrizo.customer.activity;

import java.lang.invoke.LambdaForm$Hidden;

final class BookingStatesActivity$$Lambda$9 implements Runnable {
    /**
     * Set once in the constructor; run does no null check, so the factory must receive a real
     * activity.
     */
    private final BookingStatesActivity arg$1;

    private BookingStatesActivity$$Lambda$9(BookingStatesActivity bookingStatesActivity) {
        this.arg$1 = bookingStatesActivity;
    }

    private static Runnable createLambda(BookingStatesActivity bookingStatesActivity) {
        return new BookingStatesActivity$$Lambda$9(bookingStatesActivity);
    }

    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$onItemClick$8();
    }

    public static Runnable lambdaFactory$(BookingStatesActivity bookingStatesActivity) {
        return createLambda(bookingStatesActivity);
    }
}
