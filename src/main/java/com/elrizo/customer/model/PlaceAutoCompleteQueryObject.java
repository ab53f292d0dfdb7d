package com.elrizo.customer.model;

/**
 * What an autocomplete request is made for: the typed text, and the position to bias the
 * suggestions towards (null for none).
 */
public class PlaceAutoCompleteQueryObject {
    private String constrain;
    private LatLng location;

    public PlaceAutoCompleteQueryObject(String constrain, LatLng location) {
        this.constrain = constrain;
        this.location = location;
    }

    public String getConstrain() {
        return constrain;
    }
}
