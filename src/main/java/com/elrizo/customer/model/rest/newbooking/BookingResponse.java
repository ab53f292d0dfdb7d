/*
 * Models the top-level JSON body returned for a booking. Gson maps the status and message strings,
 * fare strings, flags and several nested objects, including BookingDetails, TripDetails and
 * PickupDetails, each from the key named in its @SerializedName. The class only stores what was
 * parsed. Each accessor returns or replaces the field reference directly, so a caller that edits a
 * returned nested object changes the object held here. An absent key leaves its field null, so a
 * nested object has to be null-checked before its own getters are called.
 */
package com.elrizo.customer.model.rest.newbooking;

import com.elrizo.customer.model.rest.activecards.PendingActions;
import com.elrizo.customer.model.rest.share.ShareBookingDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-arg one and every field
 * starts null.
 */
public class BookingResponse {

    @SerializedName("booking_details")
    @Expose
    private BookingDetails bookingDetails;
    @SerializedName("trip_details")
    @Expose
    private TripDetails tripDetails;
    @SerializedName("pickup_details")
    @Expose
    private PickupDetails pickupDetails;
    /**
     * payableFare and collectFare are strings, not numbers, so any arithmetic on them needs the
     * caller to parse them first.
     */
    @SerializedName("payable_fare")
    @Expose
    private String payableFare;
    @SerializedName("driver_details")
    @Expose
    private DriverDetails driverDetails;
    @SerializedName("drop_details")
    @Expose
    private DropDetails dropDetails;

    /**
     * status and message are plain strings read from the same body, and nothing in this class
     * interprets the status values.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * PendingActions and ShareBookingDetails come from other packages through imports.
     * ShareDriveDetails, DriverDetails and DropDetails are used without an import, so they resolve
     * within this package.
     */
    @SerializedName("pending_actions")
    @Expose
    private PendingActions pendingActions;

    @SerializedName("collect_fare")
    @Expose
    private String collectFare;

    @SerializedName("promo_code")
    @Expose
    private String promoCode;

    @SerializedName("share_drive_details")
    @Expose
    private ShareDriveDetails shareDriveDetails;

    /**
     * These flags are Boolean wrappers that are null when the key is absent. Unboxing
     * getIsSearchingForDrivers() or getIsRepeatable() in an if condition throws
     * NullPointerException on null, and Boolean.TRUE.equals(...) avoids that.
     */
    @SerializedName("is_searching_for_drivers")
    @Expose
    private Boolean isSearchingForDrivers;

    @SerializedName("is_repeatable")
    @Expose
    private Boolean isRepeatable;

    /**
     * ShareBookingDetails implements Parcelable and this class does not, so this part can be
     * passed on its own through an Android Bundle or Intent.
     */
    @SerializedName("share_booking_details")
    @Expose
    private ShareBookingDetails shareBookingDetails;

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The bookingDetails
     */
    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    /**
     * 
     * @param bookingDetails
     *     The booking_details
     */
    public void setBookingDetails(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    /**
     * 
     * @return
     *     The tripDetails
     */
    public TripDetails getTripDetails() {
        return tripDetails;
    }

    /**
     * 
     * @param tripDetails
     *     The trip_details
     */
    public void setTripDetails(TripDetails tripDetails) {
        this.tripDetails = tripDetails;
    }

    /**
     * 
     * @return
     *     The pickupDetails
     */
    public PickupDetails getPickupDetails() {
        return pickupDetails;
    }

    /**
     * 
     * @param pickupDetails
     *     The pickup_details
     */
    public void setPickupDetails(PickupDetails pickupDetails) {
        this.pickupDetails = pickupDetails;
    }

    /**
     * Like the other nested accessors, this returns the stored reference itself rather than a
     * copy.
     */
    public ShareDriveDetails getShareDriveDetails() {
        return shareDriveDetails;
    }

    public void setShareDriveDetails(ShareDriveDetails shareDriveDetails) {
        this.shareDriveDetails = shareDriveDetails;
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
        this.payableFare = payableFare;
    }

    public String getCollectFare() {
        return collectFare;
    }

    public void setCollectFare(String collectFare) {
        this.collectFare = collectFare;
    }

    /**
     * 
     * @return
     *     The dropDetails
     */
    public DropDetails getDropDetails() {
        return dropDetails;
    }


    /**
     *
     * @param dropDetails
     * The drop_details
     */
    public void setDropDetails(DropDetails dropDetails) {
        this.dropDetails = dropDetails;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * 
     * @return
     *     The driverDetails
     */
    public DriverDetails getDriverDetails() {
        return driverDetails;
    }

    /**
     * 
     * @param driverDetails
     *     The driver_details
     */
    public void setDriverDetails(DriverDetails driverDetails) {
        this.driverDetails = driverDetails;
    }

    /**
     * 
     * @return
     *     The promoCode
     */
    public String getPromoCode() {
        return promoCode;
    }

    /**
     * 
     * @param promoCode
     *     The promo_code
     */
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * 
     * @return
     *     The pendingActions
     */
    public PendingActions getPendingActions() {
        return pendingActions;
    }

    /**
     * 
     * @param pendingActions
     *     The pending_actions
     */
    public void setPendingActions(PendingActions pendingActions) {
        this.pendingActions = pendingActions;
    }

    /**
     * 
     * @return
     *     The isRepeatable
     */
    public Boolean getIsRepeatable() {
        return isRepeatable;
    }

    /**
     * 
     * @param isRepeatable
     *     The is_repeatable
     */
    public void setIsRepeatable(Boolean isRepeatable) {
        this.isRepeatable = isRepeatable;
    }

    /**
     * 
     * @return
     *     The isSearchingForDrivers
     */
    public Boolean getIsSearchingForDrivers() {
        return isSearchingForDrivers;
    }

    /**
     * 
     * @param isSearchingForDrivers
     *     The is_searching_for_drivers
     */
    public void setIsSearchingForDrivers(Boolean isSearchingForDrivers) {
        this.isSearchingForDrivers = isSearchingForDrivers;
    }

    public ShareBookingDetails getShareBookingDetails() {
        return shareBookingDetails;
    }

    public void setShareBookingDetails(ShareBookingDetails shareBookingDetails) {
        this.shareBookingDetails = shareBookingDetails;
    }

    /**
     * Builds debug text by concatenation, with nulls printed as null and nested objects shown
     * through their own toString. shareDriveDetails, isSearchingForDrivers, isRepeatable and
     * shareBookingDetails are not included.
     */
    @Override
    public String toString() {
        return "BookingResponse{" +
                "bookingDetails='" + bookingDetails + '\'' +
                ", tripDetails=" + tripDetails +
                ", pickupDetails=" + pickupDetails +
                ", payableFare='" + payableFare + '\'' +
                ", dropDetails='" + dropDetails + '\'' +
                ", driverDetails='" + driverDetails + '\'' +
                ", status='" + status + '\'' +
                ", message=" + message + "'" +
                ", pendingActions=" + pendingActions + "'" +
                ", collectFare=" + collectFare + "'" +
                ", promoCode=" + promoCode +
                '}';
    }

}
