package com.elrizo.customer.model.rest.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person a ride is shared with: name, number, the state of the invite with its message, and,
 * once the friend shares it, where the friend is. Parcelable, as lists of them go to the friend
 * list screen in an Intent.
 */
public class SharingWith implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("invite_status")
    @Expose
    private String inviteStatus;

    @SerializedName("invite_status_message")
    @Expose
    private String inviteStatusMessage;

    /**
     * Null until the friend's position is known.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    public SharingWith(String name, String number, String inviteStatus, String inviteStatusMessage) {
        this.name = name;
        this.number = number;
        this.inviteStatus = inviteStatus;
        this.inviteStatusMessage = inviteStatusMessage;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    public String getInviteStatusMessage() {
        return inviteStatusMessage;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order; writeValue keeps nulls.
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.inviteStatus);
        dest.writeString(this.inviteStatusMessage);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
    }

    protected SharingWith(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
        this.inviteStatus = in.readString();
        this.inviteStatusMessage = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<SharingWith> CREATOR = new Parcelable.Creator<SharingWith>() {
        @Override
        public SharingWith createFromParcel(Parcel source) {
            return new SharingWith(source);
        }

        @Override
        public SharingWith[] newArray(int size) {
            return new SharingWith[size];
        }
    };
}
