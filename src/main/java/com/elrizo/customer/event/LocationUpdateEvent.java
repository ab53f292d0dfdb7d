package com.elrizo.customer.event;

import android.location.Location;

/**
 * The device's last known location, produced on the bus by AppController.
 */
public class LocationUpdateEvent {
    private Location location;

    public void setLocation(Location location) {
        this.location = location;
    }
}
