/*
 * Holds the reply Gson decodes for a fare estimate: a status, two display texts, a fare range
 * string, an hour and a minute count, a list of rule strings and a list of FareDetail rows.
 * Callers read the decoded object through plain getters. The two lists start empty, so code that
 * walks them still works when the reply leaves those keys out, while every other field is null in
 * that case.
 */
package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FareEstimateResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("sub_text")
    private String subText;
    @Expose
    @SerializedName("travel_time_heading")
    private String travelTimeHeading;
    /**
     * Gson builds the object through the implicit no-argument constructor, so this empty ArrayList
     * survives when fare_details is missing; an explicit JSON null for the key still replaces it
     * with null.
     */
    @Expose
    @SerializedName("fare_details")
    private List<FareDetail> fareDetails = new ArrayList<FareDetail>();
    @Expose
    @SerializedName("rules")
    private List<String> rules = new ArrayList<String>();
    /**
     * numMinutes and numHours are boxed Integer values filled from separate keys with no
     * conversion between them, so either can be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("num_minutes")
    private Integer numMinutes;
    @Expose
    @SerializedName("num_hours")
    private Integer numHours;
    @Expose
    @SerializedName("fare_range")
    private String fareRange;

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The subText
     */
    public String getSubText() {
        return subText;
    }

    /**
     * 
     * @param subText
     *     The sub_text
     */
    public void setSubText(String subText) {
        this.subText = subText;
    }

    /**
     * 
     * @return
     *     The travelTimeHeading
     */
    public String getTravelTimeHeading() {
        return travelTimeHeading;
    }

    /**
     * 
     * @param travelTimeHeading
     *     The travel_time_heading
     */
    public void setTravelTimeHeading(String travelTimeHeading) {
        this.travelTimeHeading = travelTimeHeading;
    }

    /**
     * 
     * @return
     *     The fareDetails
     */
    public List<FareDetail> getFareDetails() {
        // Returns the stored list itself, not a copy, so adding to or clearing the result changes
        // this response.
        return fareDetails;
    }

    /**
     * 
     * @param fareDetails
     *     The fare_details
     */
    public void setFareDetails(List<FareDetail> fareDetails) {
        // Keeps the caller's list by reference; passing null drops the empty default, and later
        // getFareDetails calls then return null.
        this.fareDetails = fareDetails;
    }

    /**
     * 
     * @return
     *     The rules
     */
    public List<String> getRules() {
        return rules;
    }

    /**
     * 
     * @param rules
     *     The rules
     */
    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    /**
     * 
     * @return
     *     The numMinutes
     */
    public Integer getNumMinutes() {
        return numMinutes;
    }

    /**
     * 
     * @param numMinutes
     *     The num_minutes
     */
    public void setNumMinutes(Integer numMinutes) {
        this.numMinutes = numMinutes;
    }

    /**
     * 
     * @return
     *     The numHours
     */
    public Integer getNumHours() {
        return numHours;
    }

    /**
     * 
     * @param numHours
     *     The num_hours
     */
    public void setNumHours(Integer numHours) {
        this.numHours = numHours;
    }

    /**
     * 
     * @return
     *     The fareRange
     */
    public String getFareRange() {
        return fareRange;
    }

    /**
     * 
     * @param fareRange
     *     The fare_range
     */
    public void setFareRange(String fareRange) {
        this.fareRange = fareRange;
    }

    /**
     * Lists print through List.toString, which calls FareDetail.toString on each element, so the
     * detail fields appear nested inside; strings are quoted and the two counts are not.
     */
    @Override
    public String toString() {
        return "FareEstimateResponse{" +
                "status='" + status + '\'' +
                ", subText='" + subText + '\'' +
                ", travelTimeHeading='" + travelTimeHeading + '\'' +
                ", fareDetails=" + fareDetails +
                ", rules=" + rules +
                ", numMinutes=" + numMinutes +
                ", numHours=" + numHours +
                ", fareRange='" + fareRange + '\'' +
                '}';
    }
}
