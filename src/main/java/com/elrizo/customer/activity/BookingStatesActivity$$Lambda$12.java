/*
 * Runnable that keeps an activity and a BookingResponse and, when run, passes that response to the
 * activity's _lambda$openHistorySummaryPage$11; lambdaFactory$ builds a new wrapper per call.
 */
package com.elrizo.customer.activity;

import com.elrizo.customer.model.rest.newbooking.BookingResponse;

import java.lang.invoke.LambdaForm$Hidden;

final class BookingStatesActivity$$Lambda$12 implements Runnable {
    private final BookingStatesActivity arg$1;
    /**
     * Captured when the wrapper is made, so run passes this exact response even if the caller's
     * variable later points at another one.
     */
    private final BookingResponse arg$2;

    private BookingStatesActivity$$Lambda$12(BookingStatesActivity bookingStatesActivity, BookingResponse bookingResponse) {
        this.arg$1 = bookingStatesActivity;
        this.arg$2 = bookingResponse;
    }

    private static Runnable createLambda(BookingStatesActivity bookingStatesActivity, BookingResponse bookingResponse) {
        return new BookingStatesActivity$$Lambda$12(bookingStatesActivity, bookingResponse);
    }

    @LambdaForm$Hidden
    public void run() {
        this.arg$1._lambda$openHistorySummaryPage$11(this.arg$2);
    }

    public static Runnable lambdaFactory$(BookingStatesActivity bookingStatesActivity, BookingResponse bookingResponse) {
        return createLambda(bookingStatesActivity, bookingResponse);
    }
}
