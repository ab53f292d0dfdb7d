package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation reason of the app config; the slug is sent back as the reason.
 */
public class CancellationReasonList {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("slug")
    @Expose
    private String slug;

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }
}
