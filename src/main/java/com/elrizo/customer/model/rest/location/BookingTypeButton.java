/*
 * Describes a booking-type button with a label, a slug and a filled flag read by Gson. Identity is
 * the slug alone: equals and hashCode both look only at buttonSlug, so buttons with different text
 * but the same slug count as equal in sets and lists. The object can be cloned or sent as a
 * Parcel, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.elrizo.customer.model.rest.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingTypeButton implements Parcelable, Cloneable {

    /**
     * This is a boxed Boolean, so a missing is_filled stays null rather than false.
     */
    @SerializedName("is_filled")
    @Expose
    private Boolean isFilled;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("button_slug")
    @Expose
    private String buttonSlug;

    public Boolean getIsFilled() {
        return isFilled;
    }

    public void setIsFilled(Boolean isFilled) {
        this.isFilled = isFilled;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonSlug() {
        return buttonSlug;
    }

    public void setButtonSlug(String buttonSlug) {
        this.buttonSlug = buttonSlug;
    }

    @Override
    public String toString() {
        return "BookingTypeButton{" +
                "isFilled=" + isFilled +
                ", buttonText='" + buttonText + '\'' +
                ", buttonSlug='" + buttonSlug + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {


        if (this == o)
            return true;
        if (o == null || o.getClass() != getClass())
            return false;

        BookingTypeButton fare = (BookingTypeButton) o;
        return fare.getButtonSlug().equals(getButtonSlug());
    }

    /**
     * Matches equals by hashing only the slug, and a null slug hashes to 0.
     */
    @Override
    public int hashCode() {
        return buttonSlug == null ? 0 : buttonSlug.hashCode();
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same String and Boolean instances,
     * which cannot change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records null as well as true or false. The constructor reads it back with
        // readValue from the same first position.
        dest.writeValue(this.isFilled);
        dest.writeString(this.buttonText);
        dest.writeString(this.buttonSlug);
    }

    public BookingTypeButton() {
    }

    protected BookingTypeButton(Parcel in) {
        this.isFilled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.buttonText = in.readString();
        this.buttonSlug = in.readString();
    }

    public static final Parcelable.Creator<BookingTypeButton> CREATOR = new Parcelable.Creator<BookingTypeButton>() {
        @Override
        public BookingTypeButton createFromParcel(Parcel source) {
            return new BookingTypeButton(source);
        }

        @Override
        public BookingTypeButton[] newArray(int size) {
            return new BookingTypeButton[size];
        }
    };
}
