package com.elrizo.customer.model.geocoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reverse-geocoding reply: the addresses found for a position, best match first.
 */
public class AddressFromLocationApiResponse {

    @SerializedName("results")
    @Expose
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
