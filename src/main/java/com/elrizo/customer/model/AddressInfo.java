package com.elrizo.customer.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where a chosen place lies, with its sub-locality: the result of looking up an autocomplete
 * suggestion. It is the same triple as a RecentLocation.
 */
public class AddressInfo extends RecentLocation {

    public AddressInfo(String address, String subLocality, LatLng latLng) {
        super(address, subLocality, latLng);
    }
}
