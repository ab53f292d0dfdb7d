package com.elrizo.customer.model;

/**
 * A position in degrees, as the app's own map view and address search keep it.
 */
public class LatLng {
    private double lat;
    private double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
