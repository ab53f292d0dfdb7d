/*
 * Stateless Runnable that calls the static MainMapFragment._lambda$toggleShareFabVisibility$25.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$27 implements Runnable {
    /**
     * One shared instance; nothing is captured, so a single object serves every caller.
     */
    private static final MainMapFragment$$Lambda$27 instance = new MainMapFragment$$Lambda$27();

    private MainMapFragment$$Lambda$27() {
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
        MainMapFragment._lambda$toggleShareFabVisibility$25();
    }
}
