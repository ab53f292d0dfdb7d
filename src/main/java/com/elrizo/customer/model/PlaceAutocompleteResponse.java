package com.elrizo.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Places autocomplete reply: the predictions for the typed text, in the order the service ranks them.
 */
public class PlaceAutocompleteResponse {

    @SerializedName("predictions")
    @Expose
    private List<AutoCompleteAddress> predictions;

    public List<AutoCompleteAddress> getPredictions() {
        return predictions;
    }
}
