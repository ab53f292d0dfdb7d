/*
 * Synchronous Retrofit calls to the Google Maps geocoding and Places web services. Each returns
 * its parsed body directly, blocking the calling thread and throwing RetrofitError on failure.
 */
package com.elrizo.customer.rest;

import com.elrizo.customer.model.PlaceAutocompleteResponse;
import com.elrizo.customer.model.geocoder.AddressFromLocationApiResponse;
import com.elrizo.customer.model.placedetails.MyPlacesResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GoogleMapsApiRestService {

	@GET("/maps/api/geocode/json?sensor=false")
	AddressFromLocationApiResponse reverseGeocodeLocation(@Query("latlng") String latLngString );
	
	/**
	 * Fixed query parts limit results to India within 80000 metres of location, which is given as
	 * lat,lng, such as 12.97,77.59.
	 */
	@GET("/maps/api/place/autocomplete/json?sensor=false&components=country:in&radius=80000")
	PlaceAutocompleteResponse getAutoCompleteAddresses(@Query("location") String latLngString,
			@Query("input") String queryString,@Query("key") String apiKey);
	
	@GET("/maps/api/place/details/json")
	MyPlacesResponse getLocationFromPlaceId(@Query(value = "placeid",encodeName = false) String placeId, @Query("key") String apiKey);
}
