/*
 * Carries the pickup block of a booking response: a date-time string, an address, a pair of
 * coordinates and a time_left count. Gson fills each field from its @SerializedName key, and plain
 * getters and setters read them back without any conversion.
 */
package com.elrizo.customer.model.rest.newbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupDetails {

    @SerializedName("datetime_string")
    @Expose
    private String datetimeString;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    /**
     * The coordinates are boxed Doubles, so either one is null when the JSON omits it. Check both
     * before building a position from them, because unboxing a null throws NullPointerException.
     */
    @SerializedName("pickup_latitude")
    @Expose
    private Double pickupLatitude;
    @SerializedName("pickup_longitude")
    @Expose
    private Double pickupLongitude;
    /**
     * timeLeft is an Integer whose unit is not fixed by this class, and it is null when time_left
     * is absent.
     */
    @SerializedName("time_left")
    @Expose
    private Integer timeLeft;

    /**
     *
     * @return
     * The timeLeft
     */
    public Integer getTimeLeft() {
        return timeLeft;
    }

    /**
     *
     * @param timeLeft
     * The time_left
     */
    public void setTimeLeft(Integer timeLeft) {
        this.timeLeft = timeLeft;
    }

    /**
     * 
     * @return
     *     The datetimeString
     */
    public String getDatetimeString() {
        return datetimeString;
    }

    /**
     * 
     * @param datetimeString
     *     The datetime_string
     */
    public void setDatetimeString(String datetimeString) {
        this.datetimeString = datetimeString;
    }

    /**
     * 
     * @return
     *     The pickupAddress
     */
    public String getPickupAddress() {
        return pickupAddress;
    }

    /**
     * 
     * @param pickupAddress
     *     The pickup_address
     */
    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    /**
     * 
     * @return
     *     The pickupLatitude
     */
    public Double getPickupLatitude() {
        return pickupLatitude;
    }

    /**
     * 
     * @param pickupLatitude
     *     The pickup_latitude
     */
    public void setPickupLatitude(Double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    /**
     * 
     * @return
     *     The pickupLongitude
     */
    public Double getPickupLongitude() {
        return pickupLongitude;
    }

    /**
     * 
     * @param pickupLongitude
     *     The pickup_longitude
     */
    public void setPickupLongitude(Double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    /**
     * Prints timeLeft first and then the other four fields. The two string fields are quoted, and
     * null values appear as the text null.
     */
    @Override
    public String toString() {
        return "PickupDetails{" +
                "timeLeft=" + timeLeft +
                ", datetimeString='" + datetimeString + '\'' +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", pickupLatitude=" + pickupLatitude +
                ", pickupLongitude=" + pickupLongitude +
                '}';
    }
}
