package com.elrizo.customer.model.rest.favouriteaddress;

/**
 * A saved place found for an address: its type (0 home, 1 work, 2 other, as sent in address_type)
 * and its id.
 */
public class FavouriteAddress {

    private int addressType;
    private String addressId;

    public FavouriteAddress(int addressType, String addressId) {
        this.addressType = addressType;
        this.addressId = addressId;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getAddressId() {
        return addressId;
    }
}
