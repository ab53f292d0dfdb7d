/*
 * Holds a location-based service response: status, city and zone details, whether service is
 * available, service types, booking-type buttons and timing values. Gson fills it from JSON
 * through the @SerializedName keys, and the object can be passed between Android components as a
 * Parcel. writeToParcel writes eleven fields and the Parcel constructor reads them back in exactly
 * the same order. Any field added or moved must change in both at the same position, or every
 * later value lands in the wrong field.
 */
package com.elrizo.customer.model.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrizo.customer.model.rest.config.ServiceType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NearestDriverResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Starts as an empty list, which Gson leaves in place when service_types is absent, because
     * the object is created through the no-arg constructor.
     */
    @SerializedName("service_types")
    @Expose
    private List<ServiceType> serviceTypes = new ArrayList<>();
    /**
     * Unlike serviceTypes, this starts null. A parsed object without booking_type_buttons returns
     * null from the getter, while an unparceled one always has a list.
     */
    @SerializedName("booking_type_buttons")
    @Expose
    private List<BookingTypeButton> bookingTypeButtons = null;
    /**
     * Boxed Integer and Boolean fields let a missing key stay null, which is why they are
     * parcelled with writeValue rather than writeInt.
     */
    @SerializedName("pickup_offset_minutes")
    @Expose
    private Integer pickupOffsetMinutes;
    @SerializedName("allowed_eta_range")
    @Expose
    private Integer allowedEtaRange;
    @SerializedName("has_service")
    @Expose
    private Boolean hasService;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("zone_id")
    @Expose
    private Integer zoneId;
    @SerializedName("zone_name")
    @Expose
    private String zoneName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<ServiceType> getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(List<ServiceType> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public Integer getPickupOffsetMinutes() {
        return pickupOffsetMinutes;
    }

    public void setPickupOffsetMinutes(Integer pickupOffsetMinutes) {
        this.pickupOffsetMinutes = pickupOffsetMinutes;
    }

    public Integer getAllowedEtaRange() {
        return allowedEtaRange;
    }

    public void setAllowedEtaRange(Integer allowedEtaRange) {
        this.allowedEtaRange = allowedEtaRange;
    }

    public Boolean getHasService() {
        return hasService;
    }

    public void setHasService(Boolean hasService) {
        this.hasService = hasService;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public List<BookingTypeButton> getBookingTypeButtons() {
        return bookingTypeButtons;
    }

    public void setBookingTypeButtons(List<BookingTypeButton> bookingTypeButtons) {
        this.bookingTypeButtons = bookingTypeButtons;
    }

    public NearestDriverResponse() {
    }

    protected NearestDriverResponse(Parcel in) {
        this.status = in.readString();
        this.city = in.readString();
        // A fresh list is created before each readList, which only fills the list it is given.
        // Both list fields are therefore non-null after unparceling.
        this.serviceTypes = new ArrayList<ServiceType>();
        // The class loader is used to locate each element's class while reading.
        in.readList(this.serviceTypes, ServiceType.class.getClassLoader());
        this.pickupOffsetMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allowedEtaRange = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasService = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cityId = in.readString();
        this.message = in.readString();
        this.zoneId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.zoneName = in.readString();
        this.bookingTypeButtons = new ArrayList<>();
        // This is read last because writeToParcel writes bookingTypeButtons last.
        in.readList(bookingTypeButtons, BookingTypeButton.class.getClassLoader());
    }


    /**
     * Nested lists print through each element's own toString, such as BookingTypeButton's.
     */
    @Override
    public String toString() {
        return "NearestDriverResponse{" +
                "status='" + status + '\'' +
                ", city='" + city + '\'' +
                ", serviceTypes=" + serviceTypes +
                ", pickupOffsetMinutes=" + pickupOffsetMinutes +
                ", allowedEtaRange=" + allowedEtaRange +
                ", hasService=" + hasService +
                ", cityId='" + cityId + '\'' +
                ", message='" + message + '\'' +
                ", zoneId=" + zoneId +
                ", zoneName='" + zoneName + '\'' +
                ", bookingTypeButtons=" + bookingTypeButtons +
                '}';
    }

    /**
     * A value of 0 means no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.city);
        // writeList writes each element with writeValue, so BookingTypeButton elements are written
        // through their own writeToParcel.
        dest.writeList(this.serviceTypes);
        dest.writeValue(this.pickupOffsetMinutes);
        dest.writeValue(this.allowedEtaRange);
        dest.writeValue(this.hasService);
        dest.writeString(this.cityId);
        dest.writeString(this.message);
        dest.writeValue(this.zoneId);
        dest.writeString(this.zoneName);
        dest.writeList(this.bookingTypeButtons);
    }

    public static final Parcelable.Creator<NearestDriverResponse> CREATOR = new Parcelable.Creator<NearestDriverResponse>() {
        @Override
        public NearestDriverResponse createFromParcel(Parcel source) {
            return new NearestDriverResponse(source);
        }

        @Override
        public NearestDriverResponse[] newArray(int size) {
            return new NearestDriverResponse[size];
        }
    };
}
