package com.elrizo.customer.event;

import com.elrizo.customer.model.Address;

/**
 * Result of a place-id lookup: the address of the place.
 */
public class LocationFromPlaceIdEvent {
    private final Address address;

    public LocationFromPlaceIdEvent(Address address) {
        this.address = address;
    }
}
