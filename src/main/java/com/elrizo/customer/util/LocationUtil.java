package com.elrizo.customer.util;

import android.content.Context;

import com.elrizo.customer.AppController;
import com.elrizo.customer.model.AddressInfo;
import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.model.placedetails.MyPlacesResponse;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;

import retrofit.RetrofitError;

/**
 * Where a picked autocomplete suggestion lies.
 */
public class LocationUtil {

    /**
     * Looks the suggestion's place up with the maps place-details service; it blocks, so call it
     * off the main thread. The result carries the suggestion's text and no sub-locality, or is null
     * when the lookup fails or the place has no position. The place comes from the same web service
     * as the suggestions, so googleApiClient is not needed.
     */
    public static AddressInfo getLocationFromAddress(Context context, GoogleApiClient googleApiClient, AutoCompleteAddress autoCompleteAddress) {
        try {
            MyPlacesResponse placesResponse = AppController.getInstance().getGoogleApiAdapter().getGoogleMapsApiRestService()
                    .getLocationFromPlaceId(autoCompleteAddress.getPlaceId(), "YOUR_GOOGLE_MAPS_API_KEY");
            if (placesResponse == null || placesResponse.getResult() == null || placesResponse.getResult().getGeometry() == null
                    || placesResponse.getResult().getGeometry().getLocation() == null) {
                return null;
            }
            MyPlacesResponse.Location location = placesResponse.getResult().getGeometry().getLocation();
            return new AddressInfo(autoCompleteAddress.getDescription(), null, new LatLng(location.getLat(), location.getLng()));
        } catch (RetrofitError e) {
            return null;
        }
    }
}
