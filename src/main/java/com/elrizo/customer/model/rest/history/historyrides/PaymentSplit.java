/*
 * Holds a fare breakdown as Gson reads it from JSON, which Booking stores as its payment_split,
 * with each field bound to the key in its @SerializedName. Every field is a String, including
 * amounts, percentages and durations, so nothing is converted or checked here and callers must
 * parse any number themselves. The accessors only read and replace fields, and a key missing from
 * the JSON leaves its field null.
 */
package com.elrizo.customer.model.rest.history.historyrides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSplit {

    /**
     * Gson stores a JSON number here as its text, so 120.5 becomes "120.5" and 120 becomes "120";
     * the same holds for every field in this class.
     */
    @SerializedName("fare")
    @Expose
    private String fare;
    @SerializedName("service_tax_amount")
    @Expose
    private String serviceTaxAmount;
    @SerializedName("trip_type")
    @Expose
    private String tripType;
    @SerializedName("extra_charges")
    @Expose
    private String extraCharges;
    /**
     * Minutes and hours are kept as separate strings; nothing here combines them into one duration
     * or checks them against tripTime.
     */
    @SerializedName("minutes")
    @Expose
    private String minutes;
    /**
     * The three service-tax fields are read independently, and none is computed from another or
     * from subtotal in this class.
     */
    @SerializedName("service_tax_percent")
    @Expose
    private String serviceTaxPercent;
    @SerializedName("hours")
    @Expose
    private String hours;
    @SerializedName("service_tax")
    @Expose
    private String serviceTax;
    @SerializedName("collect_fare")
    @Expose
    private String collectFare;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * The rounding value and roundOffString are filled from separate keys; the string is not built
     * from the value here.
     */
    @SerializedName("round_off_value")
    @Expose
    private String roundOffValue;
    @SerializedName("night_charges")
    @Expose
    private String nightCharges;
    /**
     * Same JSON key as Booking's trip_time but at the nested level, so the two can hold different
     * text.
     */
    @SerializedName("trip_time")
    @Expose
    private String tripTime;
    @SerializedName("du_credits")
    @Expose
    private String duCredits;
    @SerializedName("subtotal")
    @Expose
    private String subtotal;
    @SerializedName("round_off_string")
    @Expose
    private String roundOffString;
    /**
     * Not computed from subtotal, discount, charges or round-off in this class; it is whatever the
     * JSON sent, so it can disagree with them.
     */
    @SerializedName("payable_fare")
    @Expose
    private String payableFare;

    /**
     * 
     * @return
     *     The fare
     */
    public String getFare() {
        // Returns the raw text or null; check for null before parsing with new
        // BigDecimal(getFare()), which also throws NumberFormatException for empty or non-numeric
        // text.
        return fare;
    }

    /**
     * 
     * @param fare
     *     The fare
     */
    public void setFare(String fare) {
        // Takes any text, including null or a non-numeric string, without validation.
        this.fare = fare;
    }

    /**
     * 
     * @return
     *     The serviceTaxAmount
     */
    public String getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    /**
     * 
     * @param serviceTaxAmount
     *     The service_tax_amount
     */
    public void setServiceTaxAmount(String serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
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
     *     The extraCharges
     */
    public String getExtraCharges() {
        return extraCharges;
    }

    /**
     * 
     * @param extraCharges
     *     The extra_charges
     */
    public void setExtraCharges(String extraCharges) {
        this.extraCharges = extraCharges;
    }

    /**
     * 
     * @return
     *     The minutes
     */
    public String getMinutes() {
        return minutes;
    }

    /**
     * 
     * @param minutes
     *     The minutes
     */
    public void setMinutes(String minutes) {
        this.minutes = minutes;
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
     *     The hours
     */
    public String getHours() {
        return hours;
    }

    /**
     * 
     * @param hours
     *     The hours
     */
    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * 
     * @return
     *     The collectFare
     */
    public String getCollectFare() {
        return collectFare;
    }

    /**
     * 
     * @param collectFare
     *     The collect_fare
     */
    public void setCollectFare(String collectFare) {
        this.collectFare = collectFare;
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
    public String getDiscount() {
        // Returns the discount exactly as sent; a sign or a currency symbol in the text is not
        // stripped here.
        return discount;
    }

    /**
     * 
     * @param discount
     *     The discount
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * 
     * @return
     *     The roundOffValue
     */
    public String getRoundOffValue() {
        return roundOffValue;
    }

    /**
     * 
     * @param roundOffValue
     *     The round_off_value
     */
    public void setRoundOffValue(String roundOffValue) {
        this.roundOffValue = roundOffValue;
    }

    /**
     * 
     * @return
     *     The nightCharges
     */
    public String getNightCharges() {
        return nightCharges;
    }

    /**
     * 
     * @param nightCharges
     *     The night_charges
     */
    public void setNightCharges(String nightCharges) {
        this.nightCharges = nightCharges;
    }

    /**
     * 
     * @return
     *     The tripTime
     */
    public String getTripTime() {
        return tripTime;
    }

    /**
     * 
     * @param tripTime
     *     The trip_time
     */
    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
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
     *     The subtotal
     */
    public String getSubtotal() {
        // Returns the subtotal text unchanged; it is not recomputed from fare and charges when
        // those setters are called.
        return subtotal;
    }

    /**
     * 
     * @param subtotal
     *     The subtotal
     */
    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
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
        this.roundOffString = roundOffString;
    }

    /**
     * 
     * @return
     *     The payableFare
     */
    public String getPayableFare() {
        return payableFare;
    }

    /**
     * 
     * @param payableFare
     *     The payable_fare
     */
    public void setPayableFare(String payableFare) {
        // Replacing this value does not update subtotal, discount or any other field.
        this.payableFare = payableFare;
    }

}
