/*
 * Carries the choices of a booking: city id and name, pickup and drop addresses and coordinates,
 * booking and service types with their slugs, car type and payment mode. An instance is built
 * empty and filled through setters, built through the full constructor, or rebuilt from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, because a Parcel is an untyped sequential stream and carries no field names.
 */
package com.elrizo.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class RepeatBooking implements Parcelable {
    private int cityId;
    private String city;
    private String pickupAddress, dropAddress;
    private String bookingType, bookingTypeSlug;
    private String carType;
    private String serviceType, serviceTypeSlug;
    private String paymentMode;
    private LatLng pickupLatLng, dropLatLng;

    /**
     * Leaves every reference field null and cityId 0 until setters fill them.
     */
    public RepeatBooking() {
    }

    /**
     * Parameter order is not the field declaration order: serviceType and serviceTypeSlug come
     * before carType here, so positional callers must follow this signature and not the field
     * list.
     */
    public RepeatBooking(int cityId, String city, String pickupAddress, String dropAddress,
                         String bookingType, String bookingTypeSlug, String serviceType, String serviceTypeSlug,
                         String carType, String paymentMode, LatLng pickupLatLng, LatLng dropLatLng) {

        this.cityId = cityId;
        this.city = city;
        this.pickupAddress = pickupAddress;
        this.dropAddress = dropAddress;
        this.bookingType = bookingType;
        this.bookingTypeSlug = bookingTypeSlug;
        this.serviceType = serviceType;
        this.serviceTypeSlug = serviceTypeSlug;
        this.carType = carType;
        this.paymentMode = paymentMode;
        this.pickupLatLng = pickupLatLng;
        this.dropLatLng = dropLatLng;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceTypeSlug() {
        return serviceTypeSlug;
    }

    public void setServiceTypeSlug(String serviceTypeSlug) {
        this.serviceTypeSlug = serviceTypeSlug;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public LatLng getPickupLatLng() {
        return pickupLatLng;
    }

    public void setPickupLatLng(LatLng pickupLatLng) {
        this.pickupLatLng = pickupLatLng;
    }

    public LatLng getDropLatLng() {
        return dropLatLng;
    }

    public void setDropLatLng(LatLng dropLatLng) {
        this.dropLatLng = dropLatLng;
    }

    public String getBookingTypeSlug() {
        return bookingTypeSlug;
    }

    public void setBookingTypeSlug(String bookingTypeSlug) {
        this.bookingTypeSlug = bookingTypeSlug;
    }

    @Override
    public String toString() {
        return "RepeatBooking{" +
                "cityId=" + cityId +
                ", city='" + city + '\'' +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", dropAddress='" + dropAddress + '\'' +
                ", bookingType='" + bookingType + '\'' +
                ", bookingTypeSlug='" + bookingTypeSlug + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", serviceTypeSlug='" + serviceTypeSlug + '\'' +
                ", carType='" + carType + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", pickupLatLng=" + pickupLatLng +
                ", dropLatLng=" + dropLatLng +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int, then nine strings, then the two LatLng values. The Parcel constructor
        // reads them back in exactly this sequence. A field added here must be read at the same
        // position there, or every later field is read from the wrong slot.
        dest.writeInt(cityId);
        dest.writeString(city);
        dest.writeString(pickupAddress);
        dest.writeString(dropAddress);
        dest.writeString(bookingType);
        dest.writeString(bookingTypeSlug);
        dest.writeString(serviceType);
        dest.writeString(serviceTypeSlug);
        dest.writeString(carType);
        dest.writeString(paymentMode);
        // writeParcelable records the class name before the data, so a null LatLng is written as a
        // null marker and comes back as null.
        dest.writeParcelable(pickupLatLng, flags);
        dest.writeParcelable(dropLatLng, flags);
    }

    /**
     * Android finds this static field by name to recreate objects. createFromParcel delegates to
     * the protected Parcel constructor, and newArray sizes arrays for bulk reads.
     */
    public static final Parcelable.Creator<RepeatBooking> CREATOR = new Parcelable.Creator<RepeatBooking>() {
        @Override
        public RepeatBooking createFromParcel(Parcel source) {
            return new RepeatBooking(source);
        }

        @Override
        public RepeatBooking[] newArray(int size) {
            return new RepeatBooking[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field; the order of the reads is the contract, not the field
     * names.
     */
    protected RepeatBooking(Parcel in) {
        this.cityId = in.readInt();
        this.city = in.readString();
        this.pickupAddress = in.readString();
        this.dropAddress = in.readString();
        this.bookingType = in.readString();
        this.bookingTypeSlug = in.readString();
        this.serviceType = in.readString();
        this.serviceTypeSlug = in.readString();
        this.carType = in.readString();
        this.paymentMode = in.readString();
        // Passes LatLng's own class loader so the Maps class can be resolved when the Parcel is
        // unmarshalled.
        this.pickupLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.dropLatLng = in.readParcelable(LatLng.class.getClassLoader());
    }
}
