/*
 * Captures a MapPointerView rather than the fragment and, when run, passes that view to the static
 * MainMapFragment._lambda$animateMapPointer$10.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.view.MapPointerView;

import java.lang.invoke.LambdaForm$Hidden;

final class MainMapFragment$$Lambda$12 implements Runnable {
    /**
     * The only captured state; no fragment reference is kept, so this Runnable holds the view
     * alone.
     */
    private final MapPointerView mapPointerView;

    private MainMapFragment$$Lambda$12(MapPointerView mapPointerView) {
        this.mapPointerView = mapPointerView;
    }

    private static Runnable newInstance(MapPointerView mapPointerView) {
        return new MainMapFragment$$Lambda$12(mapPointerView);
    }

    public static Runnable lambdaFactory$(MapPointerView mapPointerView) {
        return new MainMapFragment$$Lambda$12(mapPointerView);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // Static call: the stored view is its sole input, and each run passes the same view.
        MainMapFragment._lambda$animateMapPointer$10(this.mapPointerView);
    }
}
