/*
 * Runnable that carries one String to the fragment's _lambda$selectCarType$17 method whenever it
 * runs.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$19 implements Runnable {
    private final MainMapFragment fragment;
    /**
     * Captured at creation and never changed; if the factory was given null, null is passed on
     * unchecked.
     */
    private final String value;

    private MainMapFragment$$Lambda$19(MainMapFragment mainMapFragment, String str) {
        this.fragment = mainMapFragment;
        this.value = str;
    }

    private static Runnable newInstance(MainMapFragment fragment, String value) {
        return new MainMapFragment$$Lambda$19(fragment, value);
    }

    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment, String str) {
        return new MainMapFragment$$Lambda$19(mainMapFragment, str);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // Each run passes the same String, so running it twice makes the same call twice.
        this.fragment._lambda$selectCarType$17(this.value);
    }
}
