/*
 * Runnable holding only a boolean, which it passes to the static
 * MainMapFragment._lambda$showPickAddressLayout$23 when run.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$25 implements Runnable {
    /**
     * Fixed by lambdaFactory$; no fragment is captured, so this value is the call's only input.
     */
    private final boolean flag;

    private MainMapFragment$$Lambda$25(boolean flag) {
        this.flag = flag;
    }

    private static Runnable newInstance(boolean flag) {
        return new MainMapFragment$$Lambda$25(flag);
    }

    public static Runnable lambdaFactory$(boolean flag) {
        return new MainMapFragment$$Lambda$25(flag);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // Each run passes the same flag value to the static method.
        MainMapFragment._lambda$showPickAddressLayout$23(this.flag);
    }
}
