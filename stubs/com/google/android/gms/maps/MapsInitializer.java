// Stand-in for Google Play services (an app on the phone that cannot run here): nothing needs loading, so it always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Returns 0, Play services' SUCCESS. */
    public static int initialize(Context context) {
        return 0;
    }
}
