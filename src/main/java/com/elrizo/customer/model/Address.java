package com.elrizo.customer.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * An address found for a map position or a place: its full text, its sub-locality and where it
 * lies. Posted on the bus to the screens that show the picked address.
 */
public class Address {
    private String formattedAddress;
    private String subLocality;
    private LatLng latLng;

    public Address() {
    }

    public Address(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public Address(String formattedAddress, String subLocality, LatLng latLng) {
        this.formattedAddress = formattedAddress;
        this.subLocality = subLocality;
        this.latLng = latLng;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getSubLocality() {
        return subLocality;
    }
}
