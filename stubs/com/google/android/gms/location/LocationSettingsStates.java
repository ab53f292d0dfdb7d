// Stand-in for Google Play services (an app on the phone that cannot run here): which location sources can be used.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean gpsUsable, networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }
}
