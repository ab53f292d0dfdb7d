package com.elrizo.customer.event;

import com.elrizo.customer.model.Address;

/**
 * Result of a reverse geocode: the address found and which service found it.
 */
public class FetchAddressEvent {

    public enum Source {
        GEOCODER, MAPS_API
    }

    private final Address address;
    private final Source source;

    public FetchAddressEvent(Address address, Source source) {
        this.address = address;
        this.source = source;
    }

    public Address getAddress() {
        return address;
    }
}
