/*
 * Gson fills status and message from the reply's keys of the same names. Each stays null when its
 * key is absent, and nothing sets them afterwards.
 */
package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /app/cancel_booking/.
 */
public class CancelBookingResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
