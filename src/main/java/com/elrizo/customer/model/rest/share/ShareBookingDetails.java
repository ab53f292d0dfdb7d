/*
 * Holds the ride-sharing block of a booking response and lets it travel between Android components
 * as a Parcelable. Gson fills it through the public no-arg constructor. CREATOR rebuilds it from a
 * Parcel through the protected constructor, which must read the four fields in exactly the order
 * that writeToParcel writes them.
 */
package com.elrizo.customer.model.rest.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShareBookingDetails implements Parcelable {

    @SerializedName("is_sharing")
    @Expose
    private Boolean isSharing;
    @SerializedName("num_friends")
    @Expose
    private Integer numFriends;
    /**
     * The list starts empty when the object is built by the no-arg constructor. setSharingWith and
     * the parcel constructor replace it with whatever list they are given, which can be null.
     */
    @SerializedName("sharing_with")
    @Expose
    private List<SharingWith> sharingWith = new ArrayList<SharingWith>();
    @SerializedName("fare_string")
    @Expose
    private String fareString;

    public ShareBookingDetails() {
    }

    public Boolean getIsSharing() {
        return isSharing;
    }

    public void setIsSharing(Boolean isSharing) {
        this.isSharing = isSharing;
    }

    public Integer getNumFriends() {
        return numFriends;
    }

    public void setNumFriends(Integer numFriends) {
        this.numFriends = numFriends;
    }

    public List<SharingWith> getSharingWith() {
        return sharingWith;
    }

    public void setSharingWith(List<SharingWith> sharingWith) {
        this.sharingWith = sharingWith;
    }

    public String getFareString() {
        return fareString;
    }

    public void setFareString(String fareString) {
        this.fareString = fareString;
    }

    @Override
    public String toString() {
        return "ShareBookingDetails{" +
                "isSharing=" + isSharing +
                ", numFriends=" + numFriends +
                ", sharingWith=" + sharingWith +
                ", fareString='" + fareString + '\'' +
                '}';
    }

    /**
     * Reads isSharing, numFriends, the list and fareString in write order. readValue with a class
     * loader restores a null as well as a value. Reordering any of these reads would misread every
     * field that follows.
     */
    protected ShareBookingDetails(Parcel in) {
        isSharing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        numFriends = (Integer) in.readValue(Integer.class.getClassLoader());
        sharingWith = in.createTypedArrayList(SharingWith.CREATOR);
        fareString = in.readString();
    }

    public static final Parcelable.Creator<ShareBookingDetails> CREATOR = new Parcelable.Creator<ShareBookingDetails>() {
        @Override
        public ShareBookingDetails createFromParcel(Parcel in) {
            return new ShareBookingDetails(in);
        }

        @Override
        public ShareBookingDetails[] newArray(int size) {
            return new ShareBookingDetails[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue is used for the Boolean and the Integer so that null can be written, which
     * writeInt could not do. writeTypedList requires SharingWith to implement Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isSharing);
        dest.writeValue(numFriends);
        dest.writeTypedList(sharingWith);
        dest.writeString(fareString);
    }
}
