package com.elrizo.customer.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An offer that goes with a prepaid wallet, shown under the wallet in the fast pay list.
 * Parcelable, as PrepaidWallet parcels its offers.
 */
public class Offer implements Parcelable {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
    }

    public Offer() {
    }

    protected Offer(Parcel in) {
        this.description = in.readString();
    }

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
