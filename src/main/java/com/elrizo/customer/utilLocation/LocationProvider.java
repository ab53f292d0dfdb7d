/*
 * Registers this object with the system LocationManager for each of the GPS and network providers
 * enabled when connect runs, and passes each fix to the callback; disconnect drops the listener
 * from all of them.
 */
package com.elrizo.customer.utilLocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Listens to the device's location while connected: every fix from the GPS and network providers
 * that are on is handed to the callback. Without the location permission nothing is heard.
 */
public class LocationProvider implements LocationListener {
    /**
     * Minimum time between fixes from one provider, in milliseconds; the minimum distance passed
     * with it is 0.
     */
    private static final long MIN_TIME_MS = 1000;

    public interface LocationCallback {
        void handleNewLocation(Location location);
    }

    private final LocationManager mLocationManager;
    private final LocationCallback mLocationCallback;

    public LocationProvider(Context context, LocationCallback callback) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mLocationCallback = callback;
    }

    public void connect() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    // Fixes are delivered on the main looper, so the callback runs on the UI
                    // thread whatever thread called connect.
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException ignored) {
        }
    }

    public void disconnect() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocationCallback.handleNewLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * A provider switched on after connect is only picked up by a later connect call.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
