package com.elrizo.customer.model.rest.config;

import com.elrizo.customer.model.wallet.Offer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A prepaid wallet that can be linked for fast pay, with the offers that go with it.
 */
public class FastpayOption {

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("offers")
    @Expose
    private List<Offer> offers;

    public String getSlug() {
        return slug;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Offer> getOffers() {
        return offers;
    }
}
