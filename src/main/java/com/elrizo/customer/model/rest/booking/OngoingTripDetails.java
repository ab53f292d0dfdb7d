package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fare and usage so far of a trip that is running. Each value is null when the key is absent.
 */
public class OngoingTripDetails {

    @SerializedName("fare")
    @Expose
    private Integer fare;

    @SerializedName("hours")
    @Expose
    private Integer hours;

    @SerializedName("minutes")
    @Expose
    private Integer minutes;

    public Integer getFare() {
        return fare;
    }

    public Integer getHours() {
        return hours;
    }

    public Integer getMinutes() {
        return minutes;
    }
}
