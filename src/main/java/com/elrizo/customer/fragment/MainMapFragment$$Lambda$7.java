/*
 * Google Play services ResultCallback for one MainMapFragment: the result it receives is cast to
 * LocationSettingsResult and handed to the fragment's _lambda$turnGPSOn$5 method.
 */
package com.elrizo.customer.fragment;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$7 implements ResultCallback {
    /**
     * The fragment that receives the settings result; fixed for the life of this callback.
     */
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$7(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static ResultCallback newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$7(fragment);
    }

    public static ResultCallback lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$7(mainMapFragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onResult(Result result) {
        // The interface is used raw, so the cast happens here: a Result of any other type throws
        // ClassCastException, and null passes through.
        this.fragment._lambda$turnGPSOn$5((LocationSettingsResult) result);
    }
}
