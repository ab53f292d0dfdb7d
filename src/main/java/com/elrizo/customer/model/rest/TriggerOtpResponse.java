/*
 * Gson fills the four fields from the keys named in their annotations. There are no setters, and
 * each field stays null when its key is absent.
 */
package com.elrizo.customer.model.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /profile/trigger-otp/. When verification by call is enabled, the number to call comes with it.
 */
public class TriggerOtpResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the key is missing, so using it directly as a condition unboxes it and throws.
     */
    @SerializedName("verify_by_call_enabled")
    @Expose
    private Boolean verifyByCallEnabled;

    @SerializedName("verify_by_call_number")
    @Expose
    private String verifyByCallNumber;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getVerifyByCallEnabled() {
        return verifyByCallEnabled;
    }

    public String getVerifyByCallNumber() {
        return verifyByCallNumber;
    }
}
