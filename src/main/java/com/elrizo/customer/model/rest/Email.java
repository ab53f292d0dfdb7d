package com.elrizo.customer.model.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Subject and body that the referral screen puts into a share-by-e-mail intent.
 */
public class Email {

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("body")
    @Expose
    private String body;

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
