/*
 * Wraps one MainMapFragment as a Runnable whose run calls that fragment's openContactsScreen, so
 * the call can be deferred or posted wherever a Runnable is accepted.
 */
package com.elrizo.customer.fragment;

final class MainMapFragment$$Lambda$29 implements Runnable {
    private final MainMapFragment fragment;

    private MainMapFragment$$Lambda$29(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    private static Runnable newInstance(MainMapFragment fragment) {
        return new MainMapFragment$$Lambda$29(fragment);
    }

    public static Runnable lambdaFactory$(MainMapFragment mainMapFragment) {
        return new MainMapFragment$$Lambda$29(mainMapFragment);
    }

    @Override
    public void run() {
        // Calls the fragment's own method directly, with no arguments.
        this.fragment.openContactsScreen();
    }
}
