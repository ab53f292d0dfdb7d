/*
 * Gson fills every field from the key named in its annotation, and each stays null when that key
 * is absent. There are no setters.
 */
package com.elrizo.customer.model.rest.newbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver given to a booking, with the driver's position and time to the pickup.
 */
public class DriverDetails {

    @SerializedName("driver_name")
    @Expose
    private String driverName;

    @SerializedName("photo_url")
    @Expose
    private String photoUrl;

    @SerializedName("contact_number")
    @Expose
    private String contactNumber;

    /**
     * Latitude and longitude come as Double, so both must be non-null before a position is built
     * from them, because unboxing null throws.
     */
    @SerializedName("driver_latitude")
    @Expose
    private Double driverLatitude;

    @SerializedName("driver_longitude")
    @Expose
    private Double driverLongitude;

    /**
     * The time to the pickup is kept as the string the server sends, not as a number.
     */
    @SerializedName("driver_eta")
    @Expose
    private String driverEta;

    /**
     * Boolean, so null when absent; the rating below is kept as a string, as sent.
     */
    @SerializedName("show_driver_rating")
    @Expose
    private Boolean showDriverRating;

    @SerializedName("driver_rating")
    @Expose
    private String driverRating;

    public String getDriverName() {
        return driverName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public Double getDriverLatitude() {
        return driverLatitude;
    }

    public Double getDriverLongitude() {
        return driverLongitude;
    }

    public String getDriverEta() {
        return driverEta;
    }

    public Boolean getShowDriverRating() {
        return showDriverRating;
    }

    public String getDriverRating() {
        return driverRating;
    }
}
