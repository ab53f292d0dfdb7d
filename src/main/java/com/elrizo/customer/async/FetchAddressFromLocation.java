/*
 * Reverse-geocodes one LatLng off the main thread and posts the outcome on the shared event bus.
 * doInBackground picks the platform Geocoder when one is present and otherwise the Maps web API.
 * Each path retries itself by recursion, counted by a shared instance field, and returns null when
 * it gives up. onPostExecute then posts either the FetchAddressEvent or an ErrorEvent with a
 * localized message, so subscribers get one event per run.
 */
package com.elrizo.customer.async;

import android.location.Geocoder;
import android.os.AsyncTask;

import com.elrizo.common.event.ErrorEvent;
import com.elrizo.common.util.BusProvider;
import com.elrizo.common.util.LocationUtil;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.event.FetchAddressEvent;
import com.elrizo.customer.model.Address;
import com.elrizo.customer.model.geocoder.AddressFromLocationApiResponse;
import com.elrizo.customer.rest.GoogleMapsApiAdapter;
import com.elrizo.customer.rest.GoogleMapsApiRestService;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class FetchAddressFromLocation extends AsyncTask<LatLng, Void, FetchAddressEvent> {
    /**
     * Holds the coordinate for the recursive retries; the local variable in doInBackground shadows
     * it, so each geocode method sets this field itself.
     */
    LatLng latLng = null;
    /**
     * Starts at 1 and both paths retry while it is below 5, so one run makes at most five
     * attempts: failures at counts 1, 2, 3 and 4 each retry, and a failure at count 5 returns
     * null.
     */
    int retryCount = 1;
    @Override
    protected FetchAddressEvent doInBackground(LatLng... params) {
        LatLng latLng = params[0];

        if (Geocoder.isPresent()) {
            return reverseGeocodeUsingGeocoder(latLng);
        }
        else {
           return reverseGeocodeUsingGoogleMapApi(latLng);
        }
    }

    private FetchAddressEvent reverseGeocodeUsingGoogleMapApi(LatLng latLng) {
        FetchAddressEvent response = null;
        this.latLng = latLng;
        Timber.d("reverseGeocodeUsingGoogleMapApi : %s", latLng);
        final GoogleMapsApiAdapter apiAdapter = new GoogleMapsApiAdapter();
        final GoogleMapsApiRestService googleMapsApiRestService = apiAdapter.getGoogleMapsApiRestService();
        try
        {

            final AddressFromLocationApiResponse addressFromLocationApiResponse = googleMapsApiRestService.reverseGeocodeLocation(String.format(Locale.US, "%f,%f", latLng.latitude, latLng.longitude));
            final List<com.elrizo.customer.model.geocoder.Result> results = addressFromLocationApiResponse.getResults();
            // Only the first result's formatted address is kept; an empty result list throws here
            // and is handled by the catch like a network failure, so it also triggers a retry.
            response = new FetchAddressEvent(new Address(results.get(0).getFormattedAddress()), FetchAddressEvent.Source.MAPS_API);
        }
        catch(Exception e)
        {
            Timber.e("exeception is "+e, "");
            e.printStackTrace();
            if(retryCount<5){retryCount++;
           response = reverseGeocodeUsingGoogleMapApi(this.latLng);}
        }
        return response;
    }

    private FetchAddressEvent reverseGeocodeUsingGeocoder(LatLng latLng) {
        FetchAddressEvent response = null;
        this.latLng = latLng;
        Timber.d("reverseGeocodeUsingGeocoder : %s", latLng);
        final Geocoder geocoder = new Geocoder(AppController.getInstance(), Locale.US);
        try {
            final List<android.location.Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            // An empty list is not an IOException, so no retry happens and null is returned, which
            // onPostExecute reports as an error.
            if (addresses.size() > 0) {
                final android.location.Address address = addresses.get(0);
                final String locality = addresses.get(0).getSubLocality();
                Timber.d("Reverse geocoded address: %s", address);

                response = new FetchAddressEvent(
                        new Address(LocationUtil.getFullAddress(address), locality, latLng),
                        FetchAddressEvent.Source.GEOCODER);
            }
        } catch (IOException e) {
            // Geocoder service may be unavailable; retry a limited number of times.
            e.printStackTrace();
            Timber.e("exeception is "+e, "");
            if(retryCount<5){retryCount++;
                response = reverseGeocodeUsingGeocoder(this.latLng);}
        }
        return response;
    }

    @Override
    protected void onPostExecute(FetchAddressEvent response) {
        super.onPostExecute(response);
        System.out.println("response="+response);
        // Runs on the main thread; a null here means every attempt failed or the Geocoder found no
        // match.
        if(response==null) {
            BusProvider.getBus().post(new ErrorEvent(AppController.getInstance().getString(R.string.error_geocoder_in_reverse_geocode_driver)));
        }
        if (response != null) {
            response.getAddress();
            BusProvider.getBus().post(response);
        }
    }


}
