/*
 * Stateless Runnable that calls the static
 * MainMapFragment._lambda$showPreReviewScreenFromDestinationOverlay$13.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$15 implements Runnable {
    /**
     * One shared instance; nothing is captured, so a single object serves every caller.
     */
    private static final MainMapFragment$$Lambda$15 instance = new MainMapFragment$$Lambda$15();

    private MainMapFragment$$Lambda$15() {
    }

    /**
     * Returns that same instance on every call.
     */
    public static Runnable lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        MainMapFragment._lambda$showPreReviewScreenFromDestinationOverlay$13();
    }
}
