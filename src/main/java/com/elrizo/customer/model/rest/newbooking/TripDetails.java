/*
 * Holds the trip timing block of a booking response. Usage time, start time, end time and
 * estimated usage are all kept as raw strings from the JSON, so no parsing or time arithmetic
 * happens here.
 */
package com.elrizo.customer.model.rest.newbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripDetails {

    @SerializedName("usage_time")
    @Expose
    private String usageTime;

    /**
     * The start and end times are null whenever the JSON lacks trip_started_at or trip_ended_at,
     * so parse them only after a null check.
     */
    @SerializedName("trip_started_at")
    @Expose
    private String tripStartedAt;

    @SerializedName("trip_ended_at")
    @Expose
    private String tripEndedAt;

    @SerializedName("estimated_usage")
    @Expose
    private String estimatedUsage;

    /**
     * 
     * @return
     *     The usageTime
     */
    public String getUsageTime() {
        return usageTime;
    }

    /**
     * 
     * @param usageTime
     *     The usage_time
     */
    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    /**
     * 
     * @return
     *     The tripStartedAt
     */
    public String getTripStartedAt() {
        return tripStartedAt;
    }

    public void setTripStartedAt(String tripStartedAt) {
        this.tripStartedAt = tripStartedAt;
    }

    public String getTripEndedAt() {
        return tripEndedAt;
    }

    public void setTripEndedAt(String tripEndedAt) {
        this.tripEndedAt = tripEndedAt;
    }

    /**
     * 
     * @return
     *     The estimatedUsage
     */
    public String getEstimatedUsage() {
        return estimatedUsage;
    }

    /**
     * 
     * @param estimatedUsage
     *     The estimated_usage
     */
    public void setEstimatedUsage(String estimatedUsage) {
        this.estimatedUsage = estimatedUsage;
    }

    /**
     * Builds debug text in which only usageTime is quoted and null fields print as null.
     */
    @Override
    public String toString() {
        return "TripDetails{" +
                "usageTime='" + usageTime + '\'' +
                ", tripStartedAt=" + tripStartedAt +
                ", tripEndedAt=" + tripEndedAt +
                ", estimatedUsage=" + estimatedUsage +
                '}';
    }
}
