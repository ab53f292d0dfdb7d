/*
 * Gson fills status and the booking id from the reply. Status is a Boolean, so it is null rather
 * than false when its key is absent.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The last finished booking that the user has not rated yet.
 */
public class LastBookingFeedbackPending {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("booking_id")
    @Expose
    private String bookingId;

    public Boolean getStatus() {
        return status;
    }

    public String getBookingId() {
        return bookingId;
    }

    /**
     * The only setter; status keeps its parsed value.
     */
    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
