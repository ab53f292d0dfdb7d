/*
 * Pairs a MainMapFragment with an Animation and, when run, hands that Animation to the fragment's
 * _lambda$showServiceNotAvailableMessage$15 method.
 */
package com.elrizo.customer.fragment;

import android.view.animation.Animation;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$17 implements Runnable {
    private final MainMapFragment fragment;
    /**
     * Captured when the Runnable is made, so a later run uses this exact object rather than one
     * looked up at run time.
     */
    private final Animation animation;

    private MainMapFragment$$Lambda$17(MainMapFragment mainMapFragment, Animation animation) {
        this.fragment = mainMapFragment;
        this.animation = animation;
    }

    private static Runnable newInstance(MainMapFragment fragment, Animation animation) {
        return new MainMapFragment$$Lambda$17(fragment, animation);
    }

    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment, Animation animation) {
        return new MainMapFragment$$Lambda$17(mainMapFragment, animation);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // The same Animation object is passed on every run, so repeated runs reuse it.
        this.fragment._lambda$showServiceNotAvailableMessage$15(this.animation);
    }
}
