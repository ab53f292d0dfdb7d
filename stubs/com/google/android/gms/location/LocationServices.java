// Stand-in for Google Play services (an app on the phone that cannot run here): location answered from Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }

    static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static final class FusedLocationProviderApi {

        /** The newest last known location of Android's providers, or null when none has one. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = locationManager(client);
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }
    }

    public static final class SettingsApi {

        /**
         * SUCCESS when a provider that serves the requests is on: GPS for high accuracy, else GPS or
         * network. Otherwise SETTINGS_CHANGE_UNAVAILABLE, since Play services' dialog to turn one on
         * can't be shown here.
         */
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            LocationManager manager = locationManager(client);
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean needsGps = false;
            for (LocationRequest locationRequest : request.requests) {
                needsGps |= locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
            }
            int code = gps || (network && !needsGps) ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
            return new PendingResult<>(new LocationSettingsResult(new Status(code), new LocationSettingsStates(gps, network)));
        }
    }
}
