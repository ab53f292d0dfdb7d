/*
 * Holds a MainMapFragment and, when run, invokes its _lambda$animateBottomControls$9 method, so
 * that fragment step can be passed around as a Runnable.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$11 implements Runnable {
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$11(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static Runnable newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$11(fragment);
    }

    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$11(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // Only the fragment reference is captured, so every run repeats the same call.
        this.fragment._lambda$animateBottomControls$9();
    }
}
