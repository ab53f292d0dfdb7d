package com.elrizo.customer.model;

/**
 * A saved place as the profile screen lists it. The position is kept as the strings that were
 * sent; a place not saved yet has an empty address and id -1. Posted on the bus after a save so
 * that the profile screen reloads. screen names the screen the place was edited from.
 */
public class FavouriteAddress {
    private String address;
    private String type;
    private String latitude;
    private String longitude;
    private int addressId;
    private String screen;

    public FavouriteAddress(String address, String type, String latitude, String longitude, int addressId, String screen) {
        this.address = address;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressId = addressId;
        this.screen = screen;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public int getaddressId() {
        return addressId;
    }

    public String getlatitude() {
        return latitude;
    }

    public String getlongitude() {
        return longitude;
    }
}
