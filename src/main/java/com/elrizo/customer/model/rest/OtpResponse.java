/*
 * Gson model of a server reply about a one-time password. It carries a status string, a flag for
 * whether to show a message along with its title and text, a general message, and whether the code
 * was verified. Fields map to snake_case JSON keys through SerializedName.
 */
package com.elrizo.customer.model.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * This Boolean wrapper and otpVerified stay null when the key is missing from the JSON, so
     * callers can tell a missing key from false. Unboxing either without a null check throws
     * NullPointerException.
     */
    @SerializedName("display_message")
    @Expose
    private Boolean displayMessage;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("display_message_text")
    @Expose
    private String displayMessageText;

    @SerializedName("otp_verified")
    @Expose
    private Boolean otpVerified;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(Boolean displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDisplayMessageText() {
        return displayMessageText;
    }

    public void setDisplayMessageText(String displayMessageText) {
        this.displayMessageText = displayMessageText;
    }

    public Boolean getOtpVerified() {
        return otpVerified;
    }

    public void setOtpVerified(Boolean otpVerified) {
        this.otpVerified = otpVerified;
    }

    @Override
    public String toString() {
        // Prints absent values literally, for example otpVerified=null when the key was missing.
        return "OtpResponse{" +
                "status='" + status + '\'' +
                ", displayMessage=" + displayMessage +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", displayMessageText='" + displayMessageText + '\'' +
                ", otpVerified=" + otpVerified +
                '}';
    }
}
