// Stand-in for Google Play services (an app on the phone that cannot run here): called when a map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
