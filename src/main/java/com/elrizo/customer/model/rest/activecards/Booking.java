/*
 * Gson maps one entry of the active bookings list into this class: pickup and drop positions,
 * addresses and time, booking identity and type, status texts, driver photo, usage texts and a
 * nested ShareBookingDetails. Accessors only copy values in and out, with no checks or derived
 * values. It shares its simple name with com.elrizo.customer.model.rest.booking.Booking, and
 * neither class refers to the other, so code using both must qualify one.
 */
package com.elrizo.customer.model.rest.activecards;

import com.elrizo.customer.model.rest.share.ShareBookingDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booking 
{
	
	/**
	 * bookingStatusText, bookingStatus and bookingStatusDisplay come from three separate keys and
	 * are stored independently; setting one never updates the others.
	 */
	@Expose
	@SerializedName("booking_status_text")
	private String bookingStatusText;

	
	/**
	 * Coordinates are boxed Double, and each latitude and longitude is set on its own, so one half
	 * of a pickup or drop pair can be null while the other holds a value.
	 */
	@Expose
	@SerializedName("pickup_latitude")
	private Double pickupLatitude;

	/**
	 * Kept as the raw JSON string; nothing here parses it into a date or time.
	 */
	@Expose
	@SerializedName("pickup_time")
	private String pickupTime;

	/**
	 * Both flags are boxed Boolean, so each has three states: true, false, or null when its key
	 * was absent.
	 */
	@Expose
	@SerializedName("pick_now_no_drivers_found")
	private Boolean pickNowNoDriversFound;


	@Expose
	@SerializedName("is_searching_for_drivers")
	private Boolean isSearchingForDrivers;

	
	@Expose
	@SerializedName("pickup_longitude")
	private Double pickupLongitude;

	
	@Expose
	@SerializedName("drop_latitude")
	private Double dropLatitude;

	
	@Expose
	@SerializedName("booking_type")
	private String bookingType;

	
	@Expose
	@SerializedName("booking_id")
	private String bookingId;

	
	@Expose
	@SerializedName("pickup_address")
	private String pickupAddress;

	
	@Expose
	@SerializedName("usage_time_text")
	private String usageTimeText;

	
	@Expose
	@SerializedName("drop_address")
	private String dropAddress;

	
	@Expose
	@SerializedName("drop_longitude")
	private Double dropLongitude;

	
	@Expose
	@SerializedName("booking_status")
	private String bookingStatus;

	
	@Expose
	@SerializedName("booking_status_display")
	private String bookingStatusDisplay;

	
	
	@Expose
	@SerializedName("driver_photo")
	private String driverPhoto;


	/**
	 * Nested object filled by Gson from the "share_booking_details" JSON object; null when that
	 * key is missing or null.
	 */
	@Expose
	@SerializedName("share_booking_details")
	private ShareBookingDetails shareBookingDetails;

	/**
	 * These accessors sit above the estimatedUsage field they use; declaration order changes
	 * nothing in Java or in Gson mapping.
	 */
	public String getEstimatedUsage() {
		return estimatedUsage;
	}

	public void setEstimatedUsage(String estimatedUsage) {
		this.estimatedUsage = estimatedUsage;
	}

	@Expose
	@SerializedName("estimated_usage")
	private String estimatedUsage;

	public String getDriverPhoto() {
		return driverPhoto;
	}

	public void setDriverPhoto(String driverPhoto) {
		this.driverPhoto = driverPhoto;
	}

	public String getBookingStatusText() {
		return bookingStatusText;
	}

	public void setBookingStatusText(String bookingStatusText) {
		this.bookingStatusText = bookingStatusText;
	}

	public Double getPickupLatitude() {
		return pickupLatitude;
	}

	public void setPickupLatitude(Double pickupLatitude) {
		this.pickupLatitude = pickupLatitude;
	}


	public String getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

	public Boolean getPickNowNoDriversFound() {
		return pickNowNoDriversFound;
	}

	public void setPickNowNoDriversFound(Boolean pickNowNoDriversFound) {
		this.pickNowNoDriversFound = pickNowNoDriversFound;
	}

	/**
	 * Gson reads and writes the field directly, so renaming these accessors does not change the
	 * "is_searching_for_drivers" key.
	 */
	public Boolean getIsSearchingForDrivers() {
		return isSearchingForDrivers;
	}

	public void setIsSearchingForDrivers(Boolean isSearchingForDrivers) {
		this.isSearchingForDrivers = isSearchingForDrivers;
	}

	public Double getPickupLongitude() {
		return pickupLongitude;
	}

	public void setPickupLongitude(Double pickupLongitude) {
		this.pickupLongitude = pickupLongitude;
	}

	public Double getDropLatitude() {
		return dropLatitude;
	}

	public void setDropLatitude(Double dropLatitude) {
		this.dropLatitude = dropLatitude;
	}

	public String getBookingType() {
		return bookingType;
	}


	public void setBookingType(String bookingType) {
		this.bookingType = bookingType;
	}


	public String getBookingId() {
		return bookingId;
	}


	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}


	public String getPickupAddress() {
		return pickupAddress;
	}


	public void setPickupAddress(String pickupAddress) {
		this.pickupAddress = pickupAddress;
	}


	public String getUsageTimeText() {
		return usageTimeText;
	}


	public void setUsageTimeText(String usageTimeText) {
		this.usageTimeText = usageTimeText;
	}


	public String getDropAddress() {
		return dropAddress;
	}


	public void setDropAddress(String dropAddress) {
		this.dropAddress = dropAddress;
	}


	public Double getDropLongitude() {
		return dropLongitude;
	}


	public void setDropLongitude(Double dropLongitude) {
		this.dropLongitude = dropLongitude;
	}


	public String getBookingStatus() {
		return bookingStatus;
	}


	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}


	public String getBookingStatusDisplay() {
		return bookingStatusDisplay;
	}


	public void setBookingStatusDisplay(String bookingStatusDisplay) {
		this.bookingStatusDisplay = bookingStatusDisplay;
	}


	public ShareBookingDetails getShareBookingDetails() {
		return shareBookingDetails;
	}


	public void setShareBookingDetails(ShareBookingDetails shareBookingDetails) {
		this.shareBookingDetails = shareBookingDetails;
	}


	
}
