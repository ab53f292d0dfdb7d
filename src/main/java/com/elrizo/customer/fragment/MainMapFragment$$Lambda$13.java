/*
 * Runnable bound to one MainMapFragment that calls its _lambda$animateSelectDriveDetailsLayout$11
 * method each time it runs.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$13 implements Runnable {
    /**
     * Set once at construction; every run targets this same fragment instance.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$13(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static Runnable newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$13(fragment);
    }

    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$13(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // No arguments are passed, so the outcome depends only on the fragment's state at the
        // moment run is invoked.
        this.fragment._lambda$animateSelectDriveDetailsLayout$11();
    }
}
