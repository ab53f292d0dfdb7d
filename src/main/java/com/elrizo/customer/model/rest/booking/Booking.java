/*
 * Gson maps one booking's full details into this class, covering driver, pickup and drop data,
 * times, fare and payment values, ratings, status strings and nested objects of types
 * ShareDriveStatus, OngoingTripDetails, DropEta, Eta and PaymentSplit. Every getter returns its
 * field and every setter replaces it, with no derivation, validation or cross-field rule. toString
 * is the one method that reads every field at once. It shares its simple name with
 * com.elrizo.customer.model.rest.activecards.Booking, and neither class refers to the other.
 */
package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booking
{

	/**
	 * Boxed Integer, so null means the key was absent and is distinct from a rating of 0.
	 */
	@Expose
	@SerializedName("rating")
	private Integer rating;

	/**
	 * Nested objects like this one are built by Gson into their own types and stay null when their
	 * key is missing or explicitly null.
	 */
	@Expose
	@SerializedName("share_drive_status")
	private ShareDriveStatus shareDriveStatus;

	@Expose
	@SerializedName("promo_code")
	private String promoCode;

	@Expose
	@SerializedName("drop_time_str")
	private String dropTimeStr;

	@Expose
	@SerializedName("ongoing_trip_details")
	private OngoingTripDetails ongoingTripDetails;

	/**
	 * The only primitive field: a missing key leaves 0, and Gson skips a JSON null for a primitive
	 * field, so getCityId never returns null and cannot tell an absent id from 0.
	 */
	@Expose
	@SerializedName("city_id")
	private int cityId;

	/**
	 * Timestamps and time texts such as this one are kept as raw strings; no field in this class
	 * is parsed into a date type.
	 */
	@Expose
	@SerializedName("updated_at")
	private String updatedAt;

	@Expose
	@SerializedName("drop_eta")
	private DropEta dropEta;

	@Expose
	@SerializedName("driver_id")
	private Integer driverId;

	@Expose
	@SerializedName("trip_time")
	private String tripTime;

	@Expose
	@SerializedName("message")
	private String message;

	@Expose
	@SerializedName("booking_status")
	private String bookingStatus;

	@Expose
	@SerializedName("is_rating_done")
	private Boolean isRatingDone;

	/**
	 * city holds the text from "city" and cityId the number from "city_id"; they are set
	 * separately and nothing keeps them in step.
	 */
	@Expose
	@SerializedName("city")
	private String city;

	@Expose
	@SerializedName("driver_image")
	private String driverImage;

	/**
	 * driverFirstName, driverLastName and driverName come from three separate keys; driverName is
	 * not built from the other two.
	 */
	@Expose
	@SerializedName("driver_last_name")
	private String driverLastName;

	/**
	 * Driver, pickup and drop positions are each split into boxed latitude and longitude fields,
	 * so either half of a pair may be null while the other is set.
	 */
	@Expose
	@SerializedName("driver_longitude")
	private Double driverLongitude;

	/**
	 * baseFare is a boxed Integer while amountPaid is a String, so combining the two needs
	 * amountPaid converted first.
	 */
	@Expose
	@SerializedName("base_fare")
	private Integer baseFare;

	@Expose
	@SerializedName("drop_datetime")
	private String dropDatetime;

	@Expose
	@SerializedName("pickup_longitude")
	private Double pickupLongitude;

	@Expose
	@SerializedName("drop_longitude")
	private Double dropLongitude;

	@Expose
	@SerializedName("driver_name")
	private String driverName;

	@Expose
	@SerializedName("drop_address")
	private String dropAddress;

	@Expose
	@SerializedName("service_type")
	private String serviceType;

	/**
	 * Boxed flags such as isPaymentPending, isRatingDone and showDriverRating can be null; testing
	 * one directly in a condition unboxes it and throws NullPointerException when null.
	 */
	@Expose
	@SerializedName("is_payment_pending")
	private Boolean isPaymentPending;

	/**
	 * bookingStatus, bookingStatusDisplay and status are read from separate keys and stay
	 * independent of each other.
	 */
	@Expose
	@SerializedName("booking_status_display")
	private String bookingStatusDisplay;

	@Expose
	@SerializedName("status")
	private String status;

	/**
	 * pickupDatetime, pickupTimeStr and pickupDateStr are separate keys with separate values, as
	 * are dropDatetime, dropTimeStr and dropDateStr; changing one leaves its siblings untouched.
	 */
	@Expose
	@SerializedName("pickup_datetime")
	private String pickupDatetime;

	@Expose
	@SerializedName("pickup_time_str")
	private String pickupTimeStr;

	@Expose
	@SerializedName("amount_paid")
	private String amountPaid;

	@Expose
	@SerializedName("drop_latitude")
	private Double dropLatitude;

	/**
	 * Free text as received; this class enforces no set of allowed values.
	 */
	@Expose
	@SerializedName("driver_state")
	private String driverState;

	@Expose
	@SerializedName("customer_mobile")
	private String customerMobile;

	@Expose
	@SerializedName("pickup_address")
	private String pickupAddress;

	@Expose
	@SerializedName("pickup_date_str")
	private String pickupDateStr;

	@Expose
	@SerializedName("drop_date_str")
	private String dropDateStr;

	@Expose
	@SerializedName("car_type")
	private String carType;

	@Expose
	@SerializedName("driver_rating")
	private Double driverRating;

	/**
	 * Slug fields are separate from bookingType and serviceType; nothing here maps a slug to its
	 * display value or back.
	 */
	@Expose
	@SerializedName("booking_type_slug")
	private String bookingTypeSlug;

	@Expose
	@SerializedName("service_type_slug")
	private String serviceTypeSlug;

	@Expose
	@SerializedName("driver_first_name")
	private String driverFirstName;

	@Expose
	@SerializedName("driver_number")
	private String driverNumber;

	/**
	 * Printed in toString through its own toString, so that part of the output follows
	 * PaymentSplit's format.
	 */
	@Expose
	@SerializedName("payment_split")
	private PaymentSplit paymentSplit;

	@Expose
	@SerializedName("booking_type")
	private String bookingType;

	@Expose
	@SerializedName("booking_id")
	private String bookingId;

	/**
	 * eta and dropEta are distinct nested types read from "eta" and "drop_eta".
	 */
	@Expose
	@SerializedName("eta")
	private Eta eta;

	@Expose
	@SerializedName("show_driver_rating")
	private Boolean showDriverRating;

	@Expose
	@SerializedName("pickup_latitude")
	private Double pickupLatitude;

	@Expose
	@SerializedName("driver_latitude")
	private Double driverLatitude;

	public Integer getRating()
	{
		return rating;
	}

	public void setRating(Integer rating)
	{
		this.rating = rating;
	}

	public ShareDriveStatus getShareDriveStatus()
	{
		return shareDriveStatus;
	}

	public void setShareDriveStatus(ShareDriveStatus shareDriveStatus)
	{
		this.shareDriveStatus = shareDriveStatus;
	}

	public String getPromoCode()
	{
		return promoCode;
	}

	public void setPromoCode(String promoCode)
	{
		this.promoCode = promoCode;
	}

	public String getDropTimeStr()
	{
		return dropTimeStr;
	}

	public void setDropTimeStr(String dropTimeStr)
	{
		this.dropTimeStr = dropTimeStr;
	}

	public OngoingTripDetails getOngoingTripDetails()
	{
		return ongoingTripDetails;
	}

	public void setOngoingTripDetails(OngoingTripDetails ongoingTripDetails)
	{
		this.ongoingTripDetails = ongoingTripDetails;
	}

	public String getUpdatedAt()
	{
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt)
	{
		this.updatedAt = updatedAt;
	}

	public DropEta getDropEta()
	{
		return dropEta;
	}

	public void setDropEta(DropEta dropEta)
	{
		this.dropEta = dropEta;
	}

	/**
	 * Returns a boxed Integer, so comparing two ids with == compares objects rather than values;
	 * equals compares the numbers.
	 */
	public Integer getDriverId()
	{
		return driverId;
	}

	public void setDriverId(Integer driverId)
	{
		this.driverId = driverId;
	}

	public String getTripTime()
	{
		return tripTime;
	}

	public void setTripTime(String tripTime)
	{
		this.tripTime = tripTime;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getBookingStatus()
	{
		return bookingStatus;
	}

	public void setBookingStatus(String bookingStatus)
	{
		this.bookingStatus = bookingStatus;
	}

	public Boolean getIsRatingDone()
	{
		return isRatingDone;
	}

	public void setIsRatingDone(Boolean isRatingDone)
	{
		this.isRatingDone = isRatingDone;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getDriverImage()
	{
		return driverImage;
	}

	public void setDriverImage(String driverImage)
	{
		this.driverImage = driverImage;
	}

	public String getDriverLastName()
	{
		return driverLastName;
	}

	public void setDriverLastName(String driverLastName)
	{
		this.driverLastName = driverLastName;
	}

	public Double getDriverLongitude()
	{
		return driverLongitude;
	}

	public void setDriverLongitude(Double driverLongitude)
	{
		this.driverLongitude = driverLongitude;
	}

	public Integer getBaseFare()
	{
		return baseFare;
	}

	public void setBaseFare(Integer baseFare)
	{
		this.baseFare = baseFare;
	}

	public String getDropDatetime()
	{
		return dropDatetime;
	}

	public void setDropDatetime(String dropDatetime)
	{
		this.dropDatetime = dropDatetime;
	}

	public Double getPickupLongitude()
	{
		return pickupLongitude;
	}

	public void setPickupLongitude(Double pickupLongitude)
	{
		this.pickupLongitude = pickupLongitude;
	}

	public Double getDropLongitude()
	{
		return dropLongitude;
	}

	public void setDropLongitude(Double dropLongitude)
	{
		this.dropLongitude = dropLongitude;
	}

	public String getDriverName()
	{
		return driverName;
	}

	public void setDriverName(String driverName)
	{
		this.driverName = driverName;
	}

	public String getDropAddress()
	{
		return dropAddress;
	}

	public void setDropAddress(String dropAddress)
	{
		this.dropAddress = dropAddress;
	}

	public String getServiceType()
	{
		return serviceType;
	}

	public void setServiceType(String serviceType)
	{
		this.serviceType = serviceType;
	}

	public Boolean getIsPaymentPending()
	{
		return isPaymentPending;
	}

	public void setIsPaymentPending(Boolean isPaymentPending)
	{
		this.isPaymentPending = isPaymentPending;
	}

	public String getBookingStatusDisplay()
	{
		return bookingStatusDisplay;
	}

	public void setBookingStatusDisplay(String bookingStatusDisplay)
	{
		this.bookingStatusDisplay = bookingStatusDisplay;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getPickupDatetime()
	{
		return pickupDatetime;
	}

	public void setPickupDatetime(String pickupDatetime)
	{
		this.pickupDatetime = pickupDatetime;
	}

	public String getPickupTimeStr()
	{
		return pickupTimeStr;
	}

	public void setPickupTimeStr(String pickupTimeStr)
	{
		this.pickupTimeStr = pickupTimeStr;
	}

	public String getAmountPaid()
	{
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid)
	{
		this.amountPaid = amountPaid;
	}

	public Double getDropLatitude()
	{
		return dropLatitude;
	}

	public void setDropLatitude(Double dropLatitude)
	{
		this.dropLatitude = dropLatitude;
	}

	public String getDriverState()
	{
		return driverState;
	}

	public void setDriverState(String driverState)
	{
		this.driverState = driverState;
	}

	public String getCustomerMobile()
	{
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile)
	{
		this.customerMobile = customerMobile;
	}

	public String getPickupAddress()
	{
		return pickupAddress;
	}

	public void setPickupAddress(String pickupAddress)
	{
		this.pickupAddress = pickupAddress;
	}

	public String getPickupDateStr()
	{
		return pickupDateStr;
	}

	public void setPickupDateStr(String pickupDateStr)
	{
		this.pickupDateStr = pickupDateStr;
	}

	public String getDropDateStr()
	{
		return dropDateStr;
	}

	public void setDropDateStr(String dropDateStr)
	{
		this.dropDateStr = dropDateStr;
	}

	public String getCarType()
	{
		return carType;
	}

	public void setCarType(String carType)
	{
		this.carType = carType;
	}

	/**
	 * Boxed Double read from "driver_rating", kept apart from the Integer rating read from
	 * "rating".
	 */
	public Double getDriverRating()
	{
		return driverRating;
	}

	public void setDriverRating(Double driverRating)
	{
		this.driverRating = driverRating;
	}

	public String getBookingTypeSlug()
	{
		return bookingTypeSlug;
	}

	public void setBookingTypeSlug(String bookingTypeSlug)
	{
		this.bookingTypeSlug = bookingTypeSlug;
	}

	public String getDriverFirstName()
	{
		return driverFirstName;
	}

	public void setDriverFirstName(String driverFirstName)
	{
		this.driverFirstName = driverFirstName;
	}

	public String getDriverNumber()
	{
		return driverNumber;
	}

	public void setDriverNumber(String driverNumber)
	{
		this.driverNumber = driverNumber;
	}

	public PaymentSplit getPaymentSplit()
	{
		return paymentSplit;
	}

	/**
	 * Stores the reference passed in, so later edits to that object show up in this booking.
	 */
	public void setPaymentSplit(PaymentSplit paymentSplit)
	{
		this.paymentSplit = paymentSplit;
	}

	public String getBookingType()
	{
		return bookingType;
	}

	public void setBookingType(String bookingType)
	{
		this.bookingType = bookingType;
	}

	public String getBookingId()
	{
		return bookingId;
	}

	public void setBookingId(String bookingId)
	{
		this.bookingId = bookingId;
	}

	/**
	 * Returns the same Eta instance that was parsed or set, so changes made through it affect this
	 * booking.
	 */
	public Eta getEta()
	{
		return eta;
	}

	public void setEta(Eta eta)
	{
		this.eta = eta;
	}

	public Boolean getShowDriverRating()
	{
		return showDriverRating;
	}

	public void setShowDriverRating(Boolean showDriverRating)
	{
		this.showDriverRating = showDriverRating;
	}

	public Double getPickupLatitude()
	{
		return pickupLatitude;
	}

	public void setPickupLatitude(Double pickupLatitude)
	{
		this.pickupLatitude = pickupLatitude;
	}

	public Double getDriverLatitude()
	{
		return driverLatitude;
	}

	public void setDriverLatitude(Double driverLatitude)
	{
		this.driverLatitude = driverLatitude;
	}

	public int getCityId()
	{
		return cityId;
	}

	/**
	 * The parameter is named after the JSON key but assigns cityId; passing a null Integer throws
	 * NullPointerException while unboxing, before anything is stored.
	 */
	public void setCityId(int city_id)
	{
		this.cityId = city_id;
	}

	public String getServiceTypeSlug()
	{
		return serviceTypeSlug;
	}

	public void setServiceTypeSlug(String serviceTypeSlug)
	{
		this.serviceTypeSlug = serviceTypeSlug;
	}

	@Override
	public String toString()
	{
		// Output starts with the label BookingResponse; strings are wrapped in single quotes while
		// numbers, flags and nested objects are not, nested objects print through their own
		// toString, and nulls print as null.
		return "BookingResponse" + "{" +
				"rating=" + rating +
				", shareDriveStatus=" + shareDriveStatus +
				", promoCode='" + promoCode + '\'' +
				", dropTimeStr='" + dropTimeStr + '\'' +
				", ongoingTripDetails=" + ongoingTripDetails +
				", cityId=" + cityId +
				", updatedAt='" + updatedAt + '\'' +
				", dropEta=" + dropEta +
				", driverId=" + driverId +
				", tripTime='" + tripTime + '\'' +
				", message='" + message + '\'' +
				", bookingStatus='" + bookingStatus + '\'' +
				", isRatingDone=" + isRatingDone +
				", city='" + city + '\'' +
				", driverImage='" + driverImage + '\'' +
				", driverLastName='" + driverLastName + '\'' +
				", driverLongitude=" + driverLongitude +
				", baseFare=" + baseFare +
				", dropDatetime='" + dropDatetime + '\'' +
				", pickupLongitude=" + pickupLongitude +
				", dropLongitude=" + dropLongitude +
				", driverName='" + driverName + '\'' +
				", dropAddress='" + dropAddress + '\'' +
				", serviceType='" + serviceType + '\'' +
				", isPaymentPending=" + isPaymentPending +
				", bookingStatusDisplay='" + bookingStatusDisplay + '\'' +
				", status='" + status + '\'' +
				", pickupDatetime='" + pickupDatetime + '\'' +
				", pickupTimeStr='" + pickupTimeStr + '\'' +
				", amountPaid='" + amountPaid + '\'' +
				", dropLatitude=" + dropLatitude +
				", driverState='" + driverState + '\'' +
				", customerMobile='" + customerMobile + '\'' +
				", pickupAddress='" + pickupAddress + '\'' +
				", pickupDateStr='" + pickupDateStr + '\'' +
				", dropDateStr='" + dropDateStr + '\'' +
				", carType='" + carType + '\'' +
				", driverRating=" + driverRating +
				", bookingTypeSlug='" + bookingTypeSlug + '\'' +
				", serviceTypeSlug='" + serviceTypeSlug + '\'' +
				", driverFirstName='" + driverFirstName + '\'' +
				", driverNumber='" + driverNumber + '\'' +
				", paymentSplit=" + paymentSplit +
				", bookingType='" + bookingType + '\'' +
				", bookingId='" + bookingId + '\'' +
				", eta=" + eta +
				", showDriverRating=" + showDriverRating +
				", pickupLatitude=" + pickupLatitude +
				", driverLatitude=" + driverLatitude +
				'}';
	}

}
