/*
 * Stores a payment breakdown decoded by Gson, with most amounts as boxed Double, the service tax
 * percent, service tax and du_credits values as String, and trip time, hours and minutes as boxed
 * Integer. The class does no arithmetic, so every amount is kept exactly as sent, and any relation
 * between subtotal, discount, tax and payable fare holds only if the JSON already keeps it. There
 * is no toString override, so printing an instance shows Object's class name and hash code rather
 * than the amounts.
 */
package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSplit {

    /**
     * Boxed Double, so a missing fare key leaves null here and unboxing it to double throws
     * NullPointerException; the same holds for every numeric field in this class.
     */
    @Expose
    @SerializedName("fare")
    private Double fare;
    @Expose
    @SerializedName("payable_fare")
    private Double payableFare;
    /**
     * Kept as a String while service_tax_amount is a Double, so a value such as "5" must be parsed
     * before any arithmetic, and Double.parseDouble throws NumberFormatException on text that is
     * not a number.
     */
    @Expose
    @SerializedName("service_tax_percent")
    private String serviceTaxPercent;
    /**
     * service_tax is a String filled independently of the numeric serviceTaxAmount; nothing here
     * checks that the two agree.
     */
    @Expose
    @SerializedName("service_tax")
    private String serviceTax;
    @Expose
    @SerializedName("discount")
    private Double discount;
    /**
     * round_off_value and round_off_string are separate keys, so the number and its text can
     * differ; neither is derived from the other here.
     */
    @Expose
    @SerializedName("round_off_value")
    private Double roundOffValue;
    @Expose
    @SerializedName("trip_type")
    private String tripType;
    /**
     * trip_time, hours and minutes each come only from their own key; nothing here converts
     * between them or fills one from another.
     */
    @Expose
    @SerializedName("trip_time")
    private Integer tripTime;
    @Expose
    @SerializedName("subtotal")
    private Double subtotal;
    /**
     * collect_fare and payable_fare are both taken as sent; the class never compares or combines
     * them.
     */
    @Expose
    @SerializedName("collect_fare")
    private Double collectFare;
    @Expose
    @SerializedName("service_tax_amount")
    private Double serviceTaxAmount;
    @Expose
    @SerializedName("extra_charges")
    private Double extraCharges;
    @Expose
    @SerializedName("hours")
    private Integer hours;
    /**
     * du_credits arrives as a String even though it sits among the amounts, so it must be parsed
     * before it can be used in a calculation.
     */
    @Expose
    @SerializedName("du_credits")
    private String duCredits;
    @Expose
    @SerializedName("minutes")
    private Integer minutes;
    @Expose
    @SerializedName("round_off_string")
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
        // Returns the stored value only; nothing here computes it from fare, discount or tax, and
        // it is null when payable_fare was absent.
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
     *     The subtotal
     */
    public Double getSubtotal() {
        return subtotal;
    }

    /**
     * 
     * @param subtotal
     *     The subtotal
     */
    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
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
        this.roundOffString = roundOffString;
    }

}
