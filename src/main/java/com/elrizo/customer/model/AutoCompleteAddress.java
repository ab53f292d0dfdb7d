package com.elrizo.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place prediction of the Places autocomplete reply: the full address text shown in the
 * suggestion lists, and the id that the place's position is looked up by.
 */
public class AutoCompleteAddress {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("place_id")
    @Expose
    private String placeId;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}
