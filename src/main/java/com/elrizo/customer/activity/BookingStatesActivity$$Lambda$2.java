/*
 * Stateless touch listener that passes each touch event to the activity's static
 * _lambda$onCreate$1 and returns its result, where true marks the event as consumed.
 */
package com.elrizo.customer.activity;

import android.view.MotionEvent;
import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class BookingStatesActivity$$Lambda$2 implements View.OnTouchListener {
    /**
     * One instance, created when the class loads, is shared by every caller because the listener
     * keeps no per-call state.
     */
    private static final BookingStatesActivity$$Lambda$2 instance;

    static {
        instance = new BookingStatesActivity$$Lambda$2();
    }

    private BookingStatesActivity$$Lambda$2() {

    }

    @LambdaForm$Hidden
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return BookingStatesActivity._lambda$onCreate$1(view, motionEvent);
    }

    public static View.OnTouchListener lambdaFactory$() {
        return instance;
    }
}
