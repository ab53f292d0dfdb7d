/*
 * RxJava Action1 that forwards each item it receives to the fragment's
 * _lambda$setupClickListeners$3 method, so a stream of Void events can drive that method.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class MainMapFragment$$Lambda$5 implements Action1 {
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$5(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static Action1 newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$5(fragment);
    }

    public static Action1 lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$5(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The raw Object is cast to Void; null passes, while a non-null value of another type
        // throws ClassCastException before the fragment is reached.
        this.fragment._lambda$setupClickListeners$3((Void) obj);
    }
}
