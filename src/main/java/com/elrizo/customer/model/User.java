/*
 * Gson fills each field from the JSON key named in its annotation, so a key missing from a reply
 * leaves that field null. The wrapper types Integer and Boolean keep that null apart from 0 and
 * false. The identity and contact fields have setters for changing the stored user. Status and
 * message have only getters, so they hold whatever the last parsed reply carried.
 */
package com.elrizo.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. Kept as JSON by UserDao and built from the verify-number and edit-profile
 * replies; the sign-in replies parse into it too, and they also carry status and message.
 */
public class User {

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Null, not false, when the reply has no is_verified_user key; unboxing it straight into a
     * boolean then throws.
     */
    @SerializedName("is_verified_user")
    @Expose
    private Boolean isVerifiedUser;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Boolean getIsVerifiedUser() {
        return isVerifiedUser;
    }

    public void setIsVerifiedUser(Boolean isVerifiedUser) {
        this.isVerifiedUser = isVerifiedUser;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
