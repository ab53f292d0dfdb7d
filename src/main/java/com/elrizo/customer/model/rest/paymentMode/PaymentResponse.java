/*
 * Gson fills status and message from the reply to the payment-mode update. Both stay null when
 * their key is absent, and the class has no setters.
 */
package com.elrizo.customer.model.rest.paymentMode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /app/update-booking-payment-mode/.
 */
public class PaymentResponse {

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
