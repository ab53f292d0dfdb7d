/*
 * Maps a JSON object with booking_id, rating_done and payment_done onto one string and two
 * nullable flags. UserConfigResponse holds one of these under the pending_actions key.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingActions {

    @Expose
    @SerializedName("booking_id")
    private String bookingId;
    /**
     * Both flags are boxed Boolean, so each can be true, false, or null when its key is missing or
     * null in the JSON.
     */
    @Expose
    @SerializedName("rating_done")
    private Boolean ratingDone;
    @Expose
    @SerializedName("payment_done")
    private Boolean paymentDone;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public Boolean getRatingDone() {
        return ratingDone;
    }

    public void setRatingDone(Boolean ratingDone) {
        this.ratingDone = ratingDone;
    }

    public Boolean getPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(Boolean paymentDone) {
        this.paymentDone = paymentDone;
    }

    @Override
    public String toString() {
        // Only bookingId is wrapped in quotes; the two flags print bare.
        return "PendingActions{" +
                "bookingId='" + bookingId + '\'' +
                ", ratingDone=" + ratingDone +
                ", paymentDone=" + paymentDone +
                '}';
    }
}
