package com.elrizo.customer.rest;

import retrofit.RestAdapter;

/**
 * Builds GoogleMapsApiRestService against Google's maps web API host (every service path starts
 * with "/maps/api/", so the endpoint is the bare host), or the "elrizo.server" setting when set.
 */
public class GoogleMapsApiAdapter {
	String BASE_URL = "https://maps.googleapis.com";

	GoogleMapsApiRestService googleMapsApiRestService;

	public GoogleMapsApiAdapter() {
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(System.getProperty("elrizo.server", BASE_URL)).build();
		googleMapsApiRestService = restAdapter.create(GoogleMapsApiRestService.class);
	}

	public GoogleMapsApiRestService getGoogleMapsApiRestService() {
		return googleMapsApiRestService;
	}
}
