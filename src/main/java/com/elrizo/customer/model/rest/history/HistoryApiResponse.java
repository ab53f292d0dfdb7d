/*
 * Gson parses the bookings array into this package's Booking type. The list is null, not empty,
 * when the key is absent.
 */
package com.elrizo.customer.model.rest.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of /app/mybookings/v2/.
 */
public class HistoryApiResponse {

    @SerializedName("bookings")
    @Expose
    private List<Booking> bookings;

    public List<Booking> getBookings() {
        return bookings;
    }
}
