package com.elrizo.customer.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A saved place offered in the destination picker: a location with the name the user gave it and
 * its type ("home", "work" or another).
 */
public class Favourite extends RecentLocation {
    private String addressName;
    private String addressType;

    public Favourite(String addressName, String addressType, String address, String subLocality, LatLng latLng) {
        super(address, subLocality, latLng);
        this.addressName = addressName;
        this.addressType = addressType;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressType() {
        return addressType;
    }
}
