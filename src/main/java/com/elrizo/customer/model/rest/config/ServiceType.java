package com.elrizo.customer.model.rest.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A service offered at a place (a driver for one's own car, a shared ride, ...) with the booking
 * types it comes in. Parcelable, as the nearest-driver reply that holds it travels in a Bundle.
 */
public class ServiceType implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("booking_types")
    @Expose
    private List<BookingType> bookingTypes = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public List<BookingType> getBookingTypes() {
        return bookingTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeTypedList(this.bookingTypes);
    }

    public ServiceType() {
    }

    protected ServiceType(Parcel in) {
        this.name = in.readString();
        this.slug = in.readString();
        this.bookingTypes = in.createTypedArrayList(BookingType.CREATOR);
    }

    public static final Parcelable.Creator<ServiceType> CREATOR = new Parcelable.Creator<ServiceType>() {
        @Override
        public ServiceType createFromParcel(Parcel source) {
            return new ServiceType(source);
        }

        @Override
        public ServiceType[] newArray(int size) {
            return new ServiceType[size];
        }
    };
}
