/*
 * Gson model of the reply to a phone-number check. It holds status and message, whether the number
 * was confirmed by one-time password or by call, and the user's name, id, mobile number and email.
 * It also holds whether the account already exists and whether to show a referral. Each field
 * binds to a snake_case JSON key through SerializedName.
 */
package com.elrizo.customer.model.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyNumberResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("otp_verified")
    @Expose
    private Boolean otpVerified;

    @SerializedName("call_verified")
    @Expose
    private Boolean callVerified;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The Integer, Long and Boolean wrappers are null when their key is absent, so auto-unboxing
     * one, for example into an int user id, throws NullPointerException.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Long rather than Integer because a ten-digit value exceeds Integer.MAX_VALUE of 2147483647;
     * any leading zero or plus sign is lost in this numeric form.
     */
    @SerializedName("mobile")
    @Expose
    private Long mobile;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("is_existing_user")
    @Expose
    private Boolean isExistingUser;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getOtpVerified() {
        return otpVerified;
    }

    public void setOtpVerified(Boolean otpVerified) {
        this.otpVerified = otpVerified;
    }

    public Boolean getCallVerified() {
        return callVerified;
    }

    public void setCallVerified(Boolean callVerified) {
        this.callVerified = callVerified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getMobile() {
        return mobile;
    }

    public void setMobile(Long mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The accessor keeps the is prefix inside its name, giving getIsExistingUser rather than
     * isExistingUser.
     */
    public Boolean getIsExistingUser() {
        return isExistingUser;
    }

    public void setIsExistingUser(Boolean isExistingUser) {
        this.isExistingUser = isExistingUser;
    }

    /**
     * Declared after the other accessors; Gson binds fields by annotation, not by position, so
     * this placement has no effect on parsing.
     */
    @SerializedName("show_referral")
    @Expose
    private Boolean showReferral;

    public Boolean getShowReferral() {
        return showReferral;
    }

    public void setShowReferral(Boolean showReferral) {
        this.showReferral = showReferral;
    }

    @Override
    public String toString() {
        return "VerifyNumberResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", otpVerified=" + otpVerified +
                ", callVerified=" + callVerified +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", mobile=" + mobile +
                ", email='" + email + '\'' +
                ", isExistingUser=" + isExistingUser +
                ", showReferral=" + showReferral +
                '}';
    }
}
