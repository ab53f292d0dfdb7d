/*
 * Gson model of the profile-edit reply: four string fields filled from the JSON keys named in
 * their annotations and read back through getters, with no setters, so the object is only ever
 * filled by Gson.
 */
package com.elrizo.customer.model.rest.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /profile/edit-customer-profile/, with the name and e-mail as stored.
 */
public class EditUserResponce {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * Gson leaves a field null when the reply lacks its key, so each getter may return null.
     */
    @SerializedName("email")
    @Expose
    private String email;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }
}
