/*
 * Runnable bound to one MainMapFragment that calls its _lambda$onMapDoubleTapped$19 method each
 * time it runs.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$21 implements Runnable {
    /**
     * Set once at construction; every run targets this same fragment instance.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$21(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static Runnable newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$21(fragment);
    }

    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$21(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // No arguments are passed, so the outcome depends only on the fragment's state when run is
        // invoked.
        this.fragment._lambda$onMapDoubleTapped$19();
    }
}
