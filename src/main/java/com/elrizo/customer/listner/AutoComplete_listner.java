package com.elrizo.customer.listner;

import com.elrizo.customer.event.PlaceAutocompleteResultsEvent;

/**
 * Receives the autocomplete results for an address field of the given type.
 */
public interface AutoComplete_listner {
    void onAutoComplete_listner(String address_type, PlaceAutocompleteResultsEvent event);
}
