/*
 * Gson reads slug and title from the config entry. Its simple name matches the model package's
 * payment row type, and the import decides which of the two a file uses.
 */
package com.elrizo.customer.model.rest.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment option of the app config.
 */
public class PaymentOption {

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("title")
    @Expose
    private String title;

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }
}
