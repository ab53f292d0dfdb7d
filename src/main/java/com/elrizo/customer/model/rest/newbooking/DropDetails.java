package com.elrizo.customer.model.rest.newbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Drop point of a booking. Bookings without a destination leave the address null or empty.
 */
public class DropDetails {

    @SerializedName("drop_address")
    @Expose
    private String dropAddress;

    @SerializedName("drop_latitude")
    @Expose
    private Double dropLatitude;

    @SerializedName("drop_longitude")
    @Expose
    private Double dropLongitude;

    public String getDropAddress() {
        return dropAddress;
    }

    public Double getDropLatitude() {
        return dropLatitude;
    }

    public Double getDropLongitude() {
        return dropLongitude;
    }
}
