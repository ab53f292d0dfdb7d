/*
 * Carries the fare breakdown nested inside a booking, mapped by Gson from the payment_split
 * object. Each field's @SerializedName names its JSON key, and @Expose keeps the field when Gson
 * is set to skip unannotated fields. Values are stored exactly as parsed, and no method computes
 * one from another, so totals, tax and round-off stay whatever the server sent until a setter
 * replaces them.
 */
package com.elrizo.customer.model.rest.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because Booking holds an instance and is itself Serializable; without it,
 * serializing a booking whose paymentSplit is not null would throw NotSerializableException.
 */
public class PaymentSplit implements Serializable {

    /**
     * Money fields are Double: a JSON value of 250 is read as 250.0, a numeric string such as
     * "250" is accepted too, and a missing key leaves null.
     */
    @SerializedName("fare")
    @Expose
    private Double fare;
    @SerializedName("payable_fare")
    @Expose
    private Double payableFare;
    /**
     * Tax appears three ways: service_tax_percent and service_tax as text, and service_tax_amount
     * as a number. Nothing links them, so updating one leaves the others unchanged.
     */
    @SerializedName("service_tax_percent")
    @Expose
    private String serviceTaxPercent;
    @SerializedName("service_tax")
    @Expose
    private String serviceTax;
    @SerializedName("discount")
    @Expose
    private Double discount;
    /**
     * roundOffValue and roundOffString come from separate keys and are independent; setting the
     * number does not rewrite the text.
     */
    @SerializedName("round_off_value")
    @Expose
    private Double roundOffValue;
    @SerializedName("trip_type")
    @Expose
    private String tripType;
    /**
     * Integer, unlike the String trip_time in Booking, so a fractional value such as 45.5 makes
     * Gson throw while parsing.
     */
    @SerializedName("trip_time")
    @Expose
    private Integer tripTime;
    @SerializedName("collect_fare")
    @Expose
    private Double collectFare;
    @SerializedName("service_tax_amount")
    @Expose
    private Double serviceTaxAmount;
    @SerializedName("extra_charges")
    @Expose
    private Double extraCharges;
    /**
     * hours and minutes are separate fields, with no check that minutes stays below 60 or that the
     * two match tripTime.
     */
    @SerializedName("hours")
    @Expose
    private Integer hours;
    /**
     * Kept as text although the sibling amounts are Double, so a JSON number arrives as its
     * literal string; for example, 20 becomes "20".
     */
    @SerializedName("du_credits")
    @Expose
    private String duCredits;
    @SerializedName("minutes")
    @Expose
    private Integer minutes;
    @SerializedName("round_off_string")
    @Expose
    private String roundOffString;

    /**
     * 
     * @return
     *     The fare
     */
    public Double getFare() {
        return fare;
    }

    /**
     * 
     * @param fare
     *     The fare
     */
    public void setFare(Double fare) {
        this.fare = fare;
    }

    /**
     * 
     * @return
     *     The payableFare
     */
    public Double getPayableFare() {
        return payableFare;
    }

    /**
     * 
     * @param payableFare
     *     The payable_fare
     */
    public void setPayableFare(Double payableFare) {
        this.payableFare = payableFare;
    }

    /**
     * 
     * @return
     *     The serviceTaxPercent
     */
    public String getServiceTaxPercent() {
        return serviceTaxPercent;
    }

    /**
     * 
     * @param serviceTaxPercent
     *     The service_tax_percent
     */
    public void setServiceTaxPercent(String serviceTaxPercent) {
        this.serviceTaxPercent = serviceTaxPercent;
    }

    /**
     * 
     * @return
     *     The serviceTax
     */
    public String getServiceTax() {
        return serviceTax;
    }

    /**
     * 
     * @param serviceTax
     *     The service_tax
     */
    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    /**
     * 
     * @return
     *     The discount
     */
    public Double getDiscount() {
        return discount;
    }

    /**
     * 
     * @param discount
     *     The discount
     */
    public void setDiscount(Double discount) {
        // Stores the value as given; payableFare and collectFare are not recomputed, so callers
        // who change a component must update the totals themselves.
        this.discount = discount;
    }

    /**
     * 
     * @return
     *     The roundOffValue
     */
    public Double getRoundOffValue() {
        return roundOffValue;
    }

    /**
     * 
     * @param roundOffValue
     *     The round_off_value
     */
    public void setRoundOffValue(Double roundOffValue) {
        this.roundOffValue = roundOffValue;
    }

    /**
     * 
     * @return
     *     The tripType
     */
    public String getTripType() {
        return tripType;
    }

    /**
     * 
     * @param tripType
     *     The trip_type
     */
    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * 
     * @return
     *     The tripTime
     */
    public Integer getTripTime() {
        return tripTime;
    }

    /**
     * 
     * @param tripTime
     *     The trip_time
     */
    public void setTripTime(Integer tripTime) {
        this.tripTime = tripTime;
    }

    /**
     * 
     * @return
     *     The collectFare
     */
    public Double getCollectFare() {
        return collectFare;
    }

    /**
     * 
     * @param collectFare
     *     The collect_fare
     */
    public void setCollectFare(Double collectFare) {
        this.collectFare = collectFare;
    }

    /**
     * 
     * @return
     *     The serviceTaxAmount
     */
    public Double getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    /**
     * 
     * @param serviceTaxAmount
     *     The service_tax_amount
     */
    public void setServiceTaxAmount(Double serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    /**
     * 
     * @return
     *     The extraCharges
     */
    public Double getExtraCharges() {
        return extraCharges;
    }

    /**
     * 
     * @param extraCharges
     *     The extra_charges
     */
    public void setExtraCharges(Double extraCharges) {
        this.extraCharges = extraCharges;
    }

    /**
     * 
     * @return
     *     The hours
     */
    public Integer getHours() {
        return hours;
    }

    /**
     * 
     * @param hours
     *     The hours
     */
    public void setHours(Integer hours) {
        this.hours = hours;
    }

    /**
     * 
     * @return
     *     The duCredits
     */
    public String getDuCredits() {
        return duCredits;
    }

    /**
     * 
     * @param duCredits
     *     The du_credits
     */
    public void setDuCredits(String duCredits) {
        this.duCredits = duCredits;
    }

    /**
     * 
     * @return
     *     The minutes
     */
    public Integer getMinutes() {
        return minutes;
    }

    /**
     * 
     * @param minutes
     *     The minutes
     */
    public void setMinutes(Integer minutes) {
        // Accepts any Integer, including null or values of 60 and more; nothing normalises minutes
        // into hours.
        this.minutes = minutes;
    }

    /**
     * 
     * @return
     *     The roundOffString
     */
    public String getRoundOffString() {
        return roundOffString;
    }

    /**
     * 
     * @param roundOffString
     *     The round_off_string
     */
    public void setRoundOffString(String roundOffString) {
        // Replaces only the text form; roundOffValue keeps its old number.
        this.roundOffString = roundOffString;
    }

}
