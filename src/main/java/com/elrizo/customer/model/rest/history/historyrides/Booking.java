/*
 * Holds one booking record as Gson reads it from a JSON response, with each annotated field filled
 * from the JSON key named in its @SerializedName. The getters and setters only read and replace
 * those fields, with no checks, defaults or conversion. Nested parts of the record, such as the
 * PaymentSplit fare breakdown and the DropEta, Eta, OngoingTripDetails, ShareDriveStatus and
 * ShareBookingDetails objects, are built by Gson in the same parse. Every JSON-bound field uses a
 * boxed or object type, so a key missing from the response leaves its field null until a setter
 * changes it. The one unannotated field, show, is a plain flag that callers set and read.
 */
package com.elrizo.customer.model.rest.history.historyrides;

import com.elrizo.customer.model.rest.share.ShareBookingDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booking {

    private boolean show = false;

    /**
     * Gson builds a DropEta from the nested "drop_eta" object in the same parse; the field stays
     * null when the key is absent or JSON null.
     */
    @SerializedName("drop_eta")
    @Expose
    private DropEta dropEta;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when "is_repeatable" is missing;
     * unboxing a null in an if test throws NullPointerException, and the other Boolean fields
     * below follow the same rule.
     */
    @SerializedName("is_repeatable")
    @Expose
    private Boolean isRepeatable;
    @SerializedName("driver_image")
    @Expose
    private String driverImage;
    @SerializedName("driver_last_name")
    @Expose
    private String driverLastName;
    /**
     * Read as a whole number: a JSON value of 150 fits, but 150.5 makes Gson throw a
     * JsonSyntaxException and fail the whole Booking parse, unlike the String amounts in
     * PaymentSplit, which take any value as text.
     */
    @SerializedName("base_fare")
    @Expose
    private Integer baseFare;
    /**
     * Kept as the raw text from the JSON; nothing in this class parses it or keeps it in step with
     * drop_date_str and drop_time_str, which arrive as separate strings.
     */
    @SerializedName("drop_datetime")
    @Expose
    private String dropDatetime;
    @SerializedName("drop_time_str")
    @Expose
    private String dropTimeStr;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("is_payment_pending")
    @Expose
    private Boolean isPaymentPending;
    @SerializedName("booking_status_display")
    @Expose
    private String bookingStatusDisplay;
    /**
     * Raw text like the drop fields above; pickup_date_str and pickup_time_str are filled
     * independently and are not derived from this value.
     */
    @SerializedName("pickup_datetime")
    @Expose
    private String pickupDatetime;
    @SerializedName("pickup_time_str")
    @Expose
    private String pickupTimeStr;
    /**
     * Integer like baseFare, so a fractional amount such as 99.5 fails the parse; null when the
     * key is absent.
     */
    @SerializedName("amount_paid")
    @Expose
    private Integer amountPaid;
    /**
     * One half of the drop point; dropLongitude is a separate field, so one can be null while the
     * other is set, and no coordinate range is checked. The pickup and driver coordinate pairs
     * work the same way.
     */
    @SerializedName("drop_latitude")
    @Expose
    private Double dropLatitude;
    @SerializedName("customer_mobile")
    @Expose
    private String customerMobile;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("pickup_date_str")
    @Expose
    private String pickupDateStr;
    @SerializedName("drop_date_str")
    @Expose
    private String dropDateStr;
    /**
     * Separate from "status" and "booking_status_display": each is filled only from its own key,
     * so the three can differ and none is derived from another here.
     */
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    @SerializedName("car_type")
    @Expose
    private String carType;
    @SerializedName("driver_id")
    @Expose
    private Integer driverId;
    @SerializedName("booking_type_slug")
    @Expose
    private String bookingTypeSlug;
    /**
     * The fare breakdown, whose amounts are all strings; its own "trip_time" field is a separate
     * value from the tripTime field in this class, and nothing copies one into the other.
     */
    @SerializedName("payment_split")
    @Expose
    private PaymentSplit paymentSplit;
    @SerializedName("trip_time")
    @Expose
    private String tripTime;
    @SerializedName("service_type_slug")
    @Expose
    private String serviceTypeSlug;
    @SerializedName("is_rating_done")
    @Expose
    private Boolean isRatingDone;
    @SerializedName("pickup_latitude")
    @Expose
    private Double pickupLatitude;
    @SerializedName("driver_number")
    @Expose
    private String driverNumber;
    @SerializedName("drop_address")
    @Expose
    private String dropAddress;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * A String even when the JSON sends a number, because Gson reads a JSON number into a String
     * field as its text, so 1042 becomes "1042".
     */
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("driver_latitude")
    @Expose
    private Double driverLatitude;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    @SerializedName("city_id")
    @Expose
    private Integer cityId;
    @SerializedName("ongoing_trip_details")
    @Expose
    private OngoingTripDetails ongoingTripDetails;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("driver_longitude")
    @Expose
    private Double driverLongitude;
    @SerializedName("booking_type")
    @Expose
    private String bookingType;
    @SerializedName("is_searching_for_drivers")
    @Expose
    private Boolean isSearchingForDrivers;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value itself: a number such as
     * 4 arrives as Double 4.0, text as a String, a nested object as a Map, and JSON null as null.
     */
    @SerializedName("driver_rating")
    @Expose
    private Object driverRating;
    @SerializedName("driver_first_name")
    @Expose
    private String driverFirstName;
    @SerializedName("eta")
    @Expose
    private Eta eta;
    @SerializedName("driver_state")
    @Expose
    private String driverState;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("pickup_longitude")
    @Expose
    private Double pickupLongitude;
    @SerializedName("show_driver_rating")
    @Expose
    private Boolean showDriverRating;
    @SerializedName("share_drive_status")
    @Expose
    private ShareDriveStatus shareDriveStatus;
    @SerializedName("drop_longitude")
    @Expose
    private Double dropLongitude;
    @SerializedName("share_booking_details")
    @Expose
    private ShareBookingDetails shareBookingDetails;
    /**
     * Separate from driverRating: an Integer read from "rating", so a value such as 4.5 fails the
     * parse as with baseFare, while driverRating would accept it.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;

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
        // Accepts null, which clears the rating; no range is enforced on the number.
        this.rating = rating;
    }

    /**
     * 
     * @return
     *     The shareDriveStatus
     */
    public ShareDriveStatus getShareDriveStatus() {
        return shareDriveStatus;
    }

    /**
     * 
     * @param shareDriveStatus
     *     The share_drive_status
     */
    public void setShareDriveStatus(ShareDriveStatus shareDriveStatus) {
        this.shareDriveStatus = shareDriveStatus;
    }

    /**
     * 
     * @return
     *     The shareBookingDetails
     */
    public ShareBookingDetails getShareBookingDetails() {
        return shareBookingDetails;
    }

    /**
     * 
     * @param shareBookingDetails
     *     The share_booking_details
     */
    public void setShareBookingDetails(ShareBookingDetails shareBookingDetails) {
        // Stores the reference as passed without copying, so later changes to that object are seen
        // through getShareBookingDetails; the other setters for nested objects behave the same
        // way.
        this.shareBookingDetails = shareBookingDetails;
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
     *     The ongoingTripDetails
     */
    public OngoingTripDetails getOngoingTripDetails() {
        // Returns the object Gson built, or null when "ongoing_trip_details" was absent, so check
        // for null before reading its fields.
        return ongoingTripDetails;
    }

    /**
     * 
     * @param ongoingTripDetails
     *     The ongoing_trip_details
     */
    public void setOngoingTripDetails(OngoingTripDetails ongoingTripDetails) {
        this.ongoingTripDetails = ongoingTripDetails;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The dropEta
     */
    public DropEta getDropEta() {
        return dropEta;
    }

    /**
     * 
     * @param dropEta
     *     The drop_eta
     */
    public void setDropEta(DropEta dropEta) {
        this.dropEta = dropEta;
    }

    /**
     * 
     * @return
     *     The driverId
     */
    public Integer getDriverId() {
        return driverId;
    }

    /**
     * 
     * @param driverId
     *     The driver_id
     */
    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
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
     *     The isRepeatable
     */
    public Boolean getIsRepeatable() {
        // Returns null rather than false when the key was missing;
        // Boolean.TRUE.equals(getIsRepeatable()) gives a test that tolerates null.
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
     *     The driverLongitude
     */
    public Double getDriverLongitude() {
        return driverLongitude;
    }

    /**
     * 
     * @param driverLongitude
     *     The driver_longitude
     */
    public void setDriverLongitude(Double driverLongitude) {
        // Replacing only the longitude leaves driverLatitude unchanged; update both when moving
        // the driver point.
        this.driverLongitude = driverLongitude;
    }


    /**
     * 
     * @return
     *     The baseFare
     */
    public Integer getBaseFare() {
        // Returns null when "base_fare" was absent; unboxing it into an int throws
        // NullPointerException.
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
     *     The dropDatetime
     */
    public String getDropDatetime() {
        return dropDatetime;
    }

    /**
     * 
     * @param dropDatetime
     *     The drop_datetime
     */
    public void setDropDatetime(String dropDatetime) {
        this.dropDatetime = dropDatetime;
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
     * 
     * @return
     *     The dropLongitude
     */
    public Double getDropLongitude() {
        return dropLongitude;
    }

    /**
     * 
     * @param dropLongitude
     *     The drop_longitude
     */
    public void setDropLongitude(Double dropLongitude) {
        this.dropLongitude = dropLongitude;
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
     *     The driverName
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     * 
     * @param driverName
     *     The driver_name
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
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
     *     The isPaymentPending
     */
    public Boolean getIsPaymentPending() {
        // Same three-state rule: Boolean.TRUE.equals(getIsPaymentPending()) is true only for an
        // explicit true and is false for both false and null.
        return isPaymentPending;
    }

    /**
     * 
     * @param isPaymentPending
     *     The is_payment_pending
     */
    public void setIsPaymentPending(Boolean isPaymentPending) {
        this.isPaymentPending = isPaymentPending;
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
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        // Returns only the "status" key's value; it is not a fallback for bookingStatus or
        // bookingStatusDisplay.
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
     *     The amountPaid
     */
    public Integer getAmountPaid() {
        // Returns the parsed Integer or null; the amounts in getPaymentSplit are Strings, so
        // comparing the two needs a parse on the PaymentSplit side.
        return amountPaid;
    }

    /**
     * 
     * @param amountPaid
     *     The amount_paid
     */
    public void setAmountPaid(Integer amountPaid) {
        this.amountPaid = amountPaid;
    }


    /**
     * 
     * @return
     *     The dropLatitude
     */
    public Double getDropLatitude() {
        return dropLatitude;
    }

    /**
     * 
     * @param dropLatitude
     *     The drop_latitude
     */
    public void setDropLatitude(Double dropLatitude) {
        this.dropLatitude = dropLatitude;
    }


    /**
     * 
     * @return
     *     The driverState
     */
    public String getDriverState() {
        return driverState;
    }

    /**
     * 
     * @param driverState
     *     The driver_state
     */
    public void setDriverState(String driverState) {
        this.driverState = driverState;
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
     *     The driverRating
     */
    public Object getDriverRating() {
        // Returns whatever Gson or setDriverRating stored, with no type; check instanceof Number
        // before treating it as a rating, since a String or Map can also appear.
        return driverRating;
    }

    /**
     * 
     * @param driverRating
     *     The driver_rating
     */
    public void setDriverRating(Object driverRating) {
        // Takes any object, so a call here can replace a parsed Double with a String or anything
        // else; nothing checks the type.
        this.driverRating = driverRating;
    }

    /**
     * 
     * @return
     *     The bookingTypeSlug
     */
    public String getBookingTypeSlug() {
        return bookingTypeSlug;
    }

    /**
     * 
     * @param bookingTypeSlug
     *     The booking_type_slug
     */
    public void setBookingTypeSlug(String bookingTypeSlug) {
        this.bookingTypeSlug = bookingTypeSlug;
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


    /**
     * 
     * @return
     *     The paymentSplit
     */
    public PaymentSplit getPaymentSplit() {
        // Returns null when "payment_split" was absent, so guard before reading any fare field.
        return paymentSplit;
    }

    /**
     * 
     * @param paymentSplit
     *     The payment_split
     */
    public void setPaymentSplit(PaymentSplit paymentSplit) {
        this.paymentSplit = paymentSplit;
    }
    /**
     * 
     * @return
     *     The serviceTypeSlug
     */
    public String getServiceTypeSlug() {
        return serviceTypeSlug;
    }

    /**
     * 
     * @param serviceTypeSlug
     *     The service_type_slug
     */
    public void setServiceTypeSlug(String serviceTypeSlug) {
        this.serviceTypeSlug = serviceTypeSlug;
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
        // Returns the id text as received; since it is a String, comparisons need equals rather
        // than ==.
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
     *     The eta
     */
    public Eta getEta() {
        return eta;
    }

    /**
     * 
     * @param eta
     *     The eta
     */
    public void setEta(Eta eta) {
        this.eta = eta;
    }


    /**
     * 
     * @return
     *     The showDriverRating
     */
    public Boolean getShowDriverRating() {
        // Returns only the parsed flag; it is not linked to isRatingDone or to whether
        // driverRating holds a value.
        return showDriverRating;
    }

    /**
     * 
     * @param showDriverRating
     *     The show_driver_rating
     */
    public void setShowDriverRating(Boolean showDriverRating) {
        this.showDriverRating = showDriverRating;
    }


    /**
     * 
     * @return
     *     The pickupLatitude
     */
    public Double getPickupLatitude() {
        // Null when "pickup_latitude" was missing, so guard before unboxing it into a double for
        // map or distance work.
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
     *     The driverLatitude
     */
    public Double getDriverLatitude() {
        return driverLatitude;
    }

    /**
     * 
     * @param driverLatitude
     *     The driver_latitude
     */
    public void setDriverLatitude(Double driverLatitude) {
        this.driverLatitude = driverLatitude;
    }

    /**
     * Starts false from the field initialiser, and only setShow changes it unless a Gson without
     * the Expose filter meets a "show" key.
     */
    public boolean getShow() {
        return show;
    }

    /**
     * Changes only this object's flag; the annotated fields and the JSON they came from are not
     * touched.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
