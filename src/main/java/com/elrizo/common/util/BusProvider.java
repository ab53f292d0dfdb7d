package com.elrizo.common.util;

import com.squareup.otto.Bus;

/**
 * Holds the app's single Otto bus. Its events are posted and handled on the main thread.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}
