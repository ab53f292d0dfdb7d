// Stand-in for Google Play services (an app on the phone that cannot run here): hears new locations.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
