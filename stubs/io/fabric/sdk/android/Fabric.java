// Stand-in for Fabric (crash-reporting service, not served): with() sets it up once and starts no kit.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }
}
