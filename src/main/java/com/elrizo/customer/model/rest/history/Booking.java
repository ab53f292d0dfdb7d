/*
 * Holds one booking record from a history response as a plain Gson-mapped bean. Each field's
 * @SerializedName gives the JSON key it is read from and written to, and @Expose keeps the field
 * in play when Gson is built to skip fields without that annotation. Fare details sit in a nested
 * PaymentSplit object parsed from the payment_split key. No method derives or checks any value:
 * getters and setters only read and replace fields, and toString renders them all as text for
 * logs.
 */
package com.elrizo.customer.model.rest.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a booking can go through Java serialization; this works because the
 * nested PaymentSplit type is Serializable too, and every other field is a String, Integer or
 * Boolean.
 */
public class Booking implements Serializable {

    /**
     * Every field is a reference type, so a key that is absent from the JSON, or sent as null,
     * leaves the field null rather than a default such as 0 or false.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Held as raw text exactly as received; nothing here parses it or keeps it in step with
     * pickupTimeStr and pickupDateStr, which come from separate keys and change only through their
     * own setters.
     */
    @SerializedName("pickup_datetime")
    @Expose
    private String pickupDatetime;
    @SerializedName("pickup_time_str")
    @Expose
    private String pickupTimeStr;
    @SerializedName("pickup_date_str")
    @Expose
    private String pickupDateStr;
    @SerializedName("driver_image")
    @Expose
    private String driverImage;
    @SerializedName("driver_last_name")
    @Expose
    private String driverLastName;
    /**
     * Read through Gson's Integer handling: a JSON value of 150 or the string "150" gives 150,
     * while a fractional value such as 150.5 makes Gson throw and abort the parse.
     */
    @SerializedName("base_fare")
    @Expose
    private Integer baseFare;
    @SerializedName("driver_first_name")
    @Expose
    private String driverFirstName;
    /**
     * Typed as String, so a JSON number is kept as its literal text (amount_paid 250 becomes
     * "250"), and any arithmetic on it needs the caller to parse it first.
     */
    @SerializedName("amount_paid")
    @Expose
    private String amountPaid;
    @SerializedName("driver_number")
    @Expose
    private String driverNumber;
    /**
     * Null when the key is missing, so callers must check it before unboxing to int.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    /**
     * Parsed from a nested JSON object into its own PaymentSplit instance; a missing or null
     * payment_split leaves this null, so callers must check it before reading fare details.
     */
    @SerializedName("payment_split")
    @Expose
    private PaymentSplit paymentSplit;
    /**
     * Boolean wrapper: a null here throws NullPointerException if a caller unboxes it directly in
     * a condition such as if (booking.getIsRatingDone()).
     */
    @SerializedName("is_rating_done")
    @Expose
    private Boolean isRatingDone;
    @SerializedName("booking_type")
    @Expose
    private String bookingType;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("customer_mobile")
    @Expose
    private String customerMobile;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("drop_address")
    @Expose
    private String dropAddress;
    /**
     * Wrapper Boolean: an absent key gives null, which means neither pending nor settled, and it
     * must be checked before unboxing.
     */
    @SerializedName("is_payment_pending")
    @Expose
    private Boolean isPaymentPending;
    @SerializedName("drop_time_str")
    @Expose
    private String dropTimeStr;
    @SerializedName("drop_date_str")
    @Expose
    private String dropDateStr;
    /**
     * PaymentSplit maps its own trip_time key to an Integer, but here the value is kept as text,
     * so a JSON value of 45 arrives as "45".
     */
    @SerializedName("trip_time")
    @Expose
    private String tripTime;
    @SerializedName("car_type")
    @Expose
    private String carType;
    @SerializedName("booking_status_display")
    @Expose
    private String bookingStatusDisplay;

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
        // No validation: any string, including null, replaces the current status, and
        // bookingStatusDisplay is a separate field that is not updated with it.
        this.status = status;
    }

    /**
     * 
     * @return
     *     The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @param city
     *     The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return
     *     The pickupDatetime
     */
    public String getPickupDatetime() {
        return pickupDatetime;
    }

    /**
     * 
     * @param pickupDatetime
     *     The pickup_datetime
     */
    public void setPickupDatetime(String pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    /**
     * 
     * @return
     *     The pickupTimeStr
     */
    public String getPickupTimeStr() {
        return pickupTimeStr;
    }

    /**
     * 
     * @param pickupTimeStr
     *     The pickup_time_str
     */
    public void setPickupTimeStr(String pickupTimeStr) {
        this.pickupTimeStr = pickupTimeStr;
    }

    /**
     * 
     * @return
     *     The pickupDateStr
     */
    public String getPickupDateStr() {
        return pickupDateStr;
    }

    /**
     * 
     * @param pickupDateStr
     *     The pickup_date_str
     */
    public void setPickupDateStr(String pickupDateStr) {
        this.pickupDateStr = pickupDateStr;
    }

    /**
     * 
     * @return
     *     The driverImage
     */
    public String getDriverImage() {
        return driverImage;
    }

    /**
     * 
     * @param driverImage
     *     The driver_image
     */
    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    /**
     * 
     * @return
     *     The driverLastName
     */
    public String getDriverLastName() {
        return driverLastName;
    }

    /**
     * 
     * @param driverLastName
     *     The driver_last_name
     */
    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    /**
     * 
     * @return
     *     The baseFare
     */
    public Integer getBaseFare() {
        return baseFare;
    }

    /**
     * 
     * @param baseFare
     *     The base_fare
     */
    public void setBaseFare(Integer baseFare) {
        this.baseFare = baseFare;
    }

    /**
     * 
     * @return
     *     The driverFirstName
     */
    public String getDriverFirstName() {
        return driverFirstName;
    }

    /**
     * 
     * @param driverFirstName
     *     The driver_first_name
     */
    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    /**
     * 
     * @return
     *     The amountPaid
     */
    public String getAmountPaid() {
        return amountPaid;
    }

    /**
     * 
     * @param amountPaid
     *     The amount_paid
     */
    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    /**
     * 
     * @return
     *     The driverNumber
     */
    public String getDriverNumber() {
        return driverNumber;
    }

    /**
     * 
     * @param driverNumber
     *     The driver_number
     */
    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * 
     * @param rating
     *     The rating
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     * 
     * @return
     *     The paymentSplit
     */
    public PaymentSplit getPaymentSplit() {
        return paymentSplit;
    }

    /**
     * 
     * @param paymentSplit
     *     The payment_split
     */
    public void setPaymentSplit(PaymentSplit paymentSplit) {
        // Stores the given object itself, so later changes made through that reference show up in
        // this booking; passing null clears it.
        this.paymentSplit = paymentSplit;
    }

    /**
     * 
     * @return
     *     The isRatingDone
     */
    public Boolean getIsRatingDone() {
        return isRatingDone;
    }

    /**
     * 
     * @param isRatingDone
     *     The is_rating_done
     */
    public void setIsRatingDone(Boolean isRatingDone) {
        this.isRatingDone = isRatingDone;
    }

    /**
     * 
     * @return
     *     The bookingType
     */
    public String getBookingType() {
        return bookingType;
    }

    /**
     * 
     * @param bookingType
     *     The booking_type
     */
    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    /**
     * 
     * @return
     *     The serviceType
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * 
     * @param serviceType
     *     The service_type
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * 
     * @return
     *     The bookingId
     */
    public String getBookingId() {
        return bookingId;
    }

    /**
     * 
     * @param bookingId
     *     The booking_id
     */
    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * 
     * @return
     *     The customerMobile
     */
    public String getCustomerMobile() {
        return customerMobile;
    }

    /**
     * 
     * @param customerMobile
     *     The customer_mobile
     */
    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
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
     *     The dropAddress
     */
    public String getDropAddress() {
        return dropAddress;
    }

    /**
     * 
     * @param dropAddress
     *     The drop_address
     */
    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    /**
     * 
     * @return
     *     The isPaymentPending
     */
    public Boolean getIsPaymentPending() {
        return isPaymentPending;
    }

    /**
     * 
     * @param isPaymentPending
     *     The is_payment_pending
     */
    public void setIsPaymentPending(Boolean isPaymentPending) {
        // Accepts null, which later reads back as null rather than false.
        this.isPaymentPending = isPaymentPending;
    }

    /**
     * 
     * @return
     *     The dropTimeStr
     */
    public String getDropTimeStr() {
        return dropTimeStr;
    }

    /**
     * 
     * @param dropTimeStr
     *     The drop_time_str
     */
    public void setDropTimeStr(String dropTimeStr) {
        this.dropTimeStr = dropTimeStr;
    }

    /**
     * 
     * @return
     *     The dropDateStr
     */
    public String getDropDateStr() {
        return dropDateStr;
    }

    /**
     * 
     * @param dropDateStr
     *     The drop_date_str
     */
    public void setDropDateStr(String dropDateStr) {
        this.dropDateStr = dropDateStr;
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
        // Takes text, not a number; a value set here is independent of PaymentSplit's trip time
        // and of the pickup and drop times.
        this.tripTime = tripTime;
    }

    /**
     * 
     * @return
     *     The carType
     */
    public String getCarType() {
        return carType;
    }

    /**
     * 
     * @param carType
     *     The car_type
     */
    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * 
     * @return
     *     The bookingStatusDisplay
     */
    public String getBookingStatusDisplay() {
        return bookingStatusDisplay;
    }

    /**
     * 
     * @param bookingStatusDisplay
     *     The booking_status_display
     */
    public void setBookingStatusDisplay(String bookingStatusDisplay) {
        this.bookingStatusDisplay = bookingStatusDisplay;
    }

    /**
     * Builds the text by plain concatenation, so null fields print as null. String fields are
     * wrapped in single quotes and numeric or Boolean ones are not, for example status='done',
     * baseFare=150.
     */
    @Override
    public String toString() {
        // The label printed is BookingResponse rather than the class name. paymentSplit is
        // rendered by PaymentSplit's toString, which that class does not override, so it shows as
        // the class name and a hash code.
        return "BookingResponse{" +
                "status='" + status + '\'' +
                ", city='" + city + '\'' +
                ", pickupDatetime='" + pickupDatetime + '\'' +
                ", pickupTimeStr='" + pickupTimeStr + '\'' +
                ", pickupDateStr='" + pickupDateStr + '\'' +
                ", dropTimeStr='" + dropTimeStr + '\'' +
                ", dropDateStr='" + dropDateStr + '\'' +
                ", driverImage='" + driverImage + '\'' +
                ", driverLastName='" + driverLastName + '\'' +
                ", baseFare=" + baseFare +
                ", driverFirstName='" + driverFirstName + '\'' +
                ", amountPaid='" + amountPaid + '\'' +
                ", driverNumber='" + driverNumber + '\'' +
                ", rating=" + rating +
                ", paymentSplit=" + paymentSplit +
                ", isRatingDone=" + isRatingDone +
                ", bookingType='" + bookingType + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", bookingId='" + bookingId + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", dropAddress='" + dropAddress + '\'' +
                ", isPaymentPending=" + isPaymentPending +
                ", tripTime='" + tripTime + '\'' +
                ", carType='" + carType + '\'' +
                ", bookingStatusDisplay='" + bookingStatusDisplay + '\'' +
                '}';
    }
}
