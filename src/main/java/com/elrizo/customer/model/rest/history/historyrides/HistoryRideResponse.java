/*
 * Gson fills status, message and the bookings list from the reply, each null when its key is
 * absent.
 */
package com.elrizo.customer.model.rest.history.historyrides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of /app/active-rides/ and /app/past-rides/.
 */
public class HistoryRideResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * With no import, Booking here is the class of the historyrides package, not the one the
     * mybookings reply uses.
     */
    @SerializedName("bookings")
    @Expose
    private List<Booking> bookings;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Booking> getBookings() {
        return bookings;
    }
}
