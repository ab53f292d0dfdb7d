/*
 * Holds one booking type that Gson decodes and that Android components pass around as a
 * Parcelable: a name and slug, two flags, ETA values and text, and a pickup offset. A Parcel
 * stores values by position, not by name, so writeToParcel and the Parcel constructor must handle
 * the eight fields in the same order with matching calls. Android calls CREATOR to rebuild an
 * instance from that stream.
 */
package com.elrizo.customer.model.rest.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingType implements Parcelable{

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("show_eta")
    private Boolean showEta;
    @Expose
    @SerializedName("no_car_drivers_available")
    private Boolean noCarDriversAvailable;
    @Expose
    @SerializedName("slug")
    private String slug;
    /**
     * current_eta, eta_ttl and pickup_offset_minutes are boxed Long values that can be null, which
     * is why they go through writeValue rather than writeLong.
     */
    @Expose
    @SerializedName("current_eta")
    private Long currentEta;
    @Expose
    @SerializedName("eta_ttl")
    private Long etaTtl;
    @Expose
    @SerializedName("eta_string")
    private String etaString;
    @Expose
    @SerializedName("pickup_offset_minutes")
    private Long pickupOffsetMinutes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getShowEta() {
        return showEta;
    }

    public void setShowEta(Boolean showEta) {
        this.showEta = showEta;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Long getCurrentEta() {
        return currentEta;
    }

    public void setCurrentEta(Long currentEta) {
        this.currentEta = currentEta;
    }

    public Long getEtaTtl() {
        return etaTtl;
    }

    public void setEtaTtl(Long etaTtl) {
        this.etaTtl = etaTtl;
    }

    public String getEtaString() {
        return etaString;
    }

    public void setEtaString(String etaString) {
        this.etaString = etaString;
    }

    public Long getPickupOffsetMinutes() {
        return pickupOffsetMinutes;
    }

    public void setPickupOffsetMinutes(Long pickupOffsetMinutes) {
        this.pickupOffsetMinutes = pickupOffsetMinutes;
    }

    public Boolean getNoCarDriversAvailable() {
        return noCarDriversAvailable;
    }

    public void setNoCarDriversAvailable(Boolean noCarDriversAvailable) {
        this.noCarDriversAvailable = noCarDriversAvailable;
    }

    @Override
    public String toString() {
        return "BookingType{" +
                "name='" + name + '\'' +
                ", showEta=" + showEta +
                ", noCarDriversAvailable=" + noCarDriversAvailable +
                ", slug='" + slug + '\'' +
                ", currentEta=" + currentEta +
                ", etaTtl=" + etaTtl +
                ", etaString='" + etaString + '\'' +
                ", pickupOffsetMinutes=" + pickupOffsetMinutes +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, and the boxed Boolean and Long fields go through writeValue,
     * which writes a type tag before each value so that null survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeValue(this.showEta);
        dest.writeValue(this.noCarDriversAvailable);
        dest.writeString(this.slug);
        dest.writeValue(this.currentEta);
        dest.writeValue(this.etaTtl);
        dest.writeString(this.etaString);
        dest.writeValue(this.pickupOffsetMinutes);
    }

    /**
     * The public no-argument constructor lets Gson and callers create an empty instance in which
     * every field starts null.
     */
    public BookingType() {
    }

    /**
     * Reads back in exactly the write order: name, showEta, noCarDriversAvailable, slug,
     * currentEta, etaTtl, etaString, pickupOffsetMinutes. Swapping two lines here without the same
     * swap in writeToParcel puts values into the wrong fields or fails the casts.
     */
    protected BookingType(Parcel in) {
        this.name = in.readString();
        // readValue returns Object, so this Boolean cast depends on the matching writeValue having
        // written a Boolean or null.
        this.showEta = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.noCarDriversAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.slug = in.readString();
        this.currentEta = (Long) in.readValue(Long.class.getClassLoader());
        this.etaTtl = (Long) in.readValue(Long.class.getClassLoader());
        this.etaString = in.readString();
        this.pickupOffsetMinutes = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<BookingType> CREATOR = new Parcelable.Creator<BookingType>() {
        @Override
        public BookingType createFromParcel(Parcel source) {
            return new BookingType(source);
        }

        @Override
        public BookingType[] newArray(int size) {
            return new BookingType[size];
        }
    };
}
