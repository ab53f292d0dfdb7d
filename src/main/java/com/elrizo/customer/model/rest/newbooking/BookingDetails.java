/*
 * Holds the booking summary block of a booking response as a plain data holder. Gson fills each
 * field from the JSON key named in its @SerializedName, and the getters and setters only read and
 * write those fields, with no checks or conversions. Every field is a String or an Integer, so a
 * key that is absent from the JSON leaves its field null rather than zero or empty.
 */
package com.elrizo.customer.model.rest.newbooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-arg one is used and all fields start null.
 * bookingId and the status and type codes are kept as strings, so comparing them needs equals
 * rather than ==, and no enum or numeric parsing happens here.
 */
public class BookingDetails {

    @SerializedName("booking_type")
    @Expose
    private String bookingType;
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    /**
     * The display fields are stored beside their code counterparts (booking_type, service_type,
     * booking_status) as separate strings, and no method here derives one from the other.
     */
    @SerializedName("booking_type_display")
    @Expose
    private String bookingTypeDisplay;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("booking_status_display")
    @Expose
    private String bookingStatusDisplay;
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    /**
     * The rating is a boxed Integer, so a missing booking_rating stays null. Unboxing
     * getBookingRating() into an int while it is null throws NullPointerException.
     */
    @SerializedName("booking_rating")
    @Expose
    private Integer bookingRating;
    @SerializedName("car_type")
    @Expose
    private String carType;
    @SerializedName("service_type_display")
    @Expose
    private String serviceTypeDisplay;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    /**
     * cityId is boxed in the same way, so a caller that needs a primitive int must check it for
     * null first.
     */
    @SerializedName("city_id")
    @Expose
    private Integer cityId;

    /**
     * 
     * @return
     *     The cityId
     */
    public Integer getCityId() {
        return cityId;
    }

    /**
     * 
     * @param cityId
     *     The city_id
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * 
     * @return
     *     The bookingRating
     */
    public Integer getBookingRating() {
        return bookingRating;
    }

    /**
     * 
     * @param bookingRating
     *     The booking_rating
     */
    public void setBookingRating(Integer bookingRating) {
        this.bookingRating = bookingRating;
    }

    /**
     * 
     * @return
     *     The paymentMode
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * 
     * @param paymentMode
     *     The payment_mode
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * 
     * @return
     *     The bookingStatus
     */
    public String getBookingStatus() {
        return bookingStatus;
    }

    /**
     * 
     * @param bookingStatus
     *     The booking_status
     */
    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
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
     *     The serviceTypeDisplay
     */
    public String getServiceTypeDisplay() {
        return serviceTypeDisplay;
    }

    /**
     * 
     * @param serviceTypeDisplay
     *     The service_type_display
     */
    public void setServiceTypeDisplay(String serviceTypeDisplay) {
        this.serviceTypeDisplay = serviceTypeDisplay;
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
     *     The bookingTypeDisplay
     */
    public String getBookingTypeDisplay() {
        return bookingTypeDisplay;
    }

    /**
     * 
     * @param bookingTypeDisplay
     *     The booking_type_display
     */
    public void setBookingTypeDisplay(String bookingTypeDisplay) {
        this.bookingTypeDisplay = bookingTypeDisplay;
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
     * Builds a debug string by concatenation, where a null field prints as the text null. Eight
     * fields are listed, so carType, paymentMode and cityId do not appear in this output.
     */
    @Override
    public String toString() {
        return "BookingDetails{" +
                "bookingType='" + bookingType + '\'' +
                ", bookingId=" + bookingId +
                ", booking_type_display=" + bookingTypeDisplay +
                ", serviceType='" + serviceType + '\'' +
                ", bookingStatusDisplay='" + bookingStatusDisplay + '\'' +
                ", bookingStatus='" + bookingStatus + '\'' +
                ", bookingRating='" + bookingRating + '\'' +
                ", serviceTypeDisplay=" + serviceTypeDisplay +
                '}';
    }
}
