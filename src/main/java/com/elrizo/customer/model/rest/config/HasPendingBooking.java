package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has a booking still open, and its id.
 */
public class HasPendingBooking {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("booking_id")
    @Expose
    private String bookingId;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
