/*
 * Wraps one MainMapFragment as a Runnable whose run calls that fragment's updateEta, so the call
 * can be posted or scheduled wherever a Runnable is accepted.
 */
package com.elrizo.customer.fragment;

final class MainMapFragment$$Lambda$1 implements Runnable {
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$1(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static Runnable newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$1(fragment);
    }

    /**
     * Each call builds a new wrapper bound to the given fragment.
     */
    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$1(mainMapFragment);
    }

    @Override
    public void run() {
        this.fragment.updateEta();
    }
}
