/*
 * Carries one query's prediction list from where it is posted to whichever screen shows
 * suggestions; the list reference is stored as given.
 */
package com.elrizo.customer.event;

import com.elrizo.customer.model.AutoCompleteAddress;

import java.util.List;

/**
 * The predictions of one place-autocomplete query.
 */
public class PlaceAutocompleteResultsEvent {
    private final List<AutoCompleteAddress> addressList;

    public PlaceAutocompleteResultsEvent(List<AutoCompleteAddress> addressList) {
        this.addressList = addressList;
    }

    public List<AutoCompleteAddress> getAddressList() {
        return addressList;
    }
}
