/*
 * Reverse-geocodes one LatLng in the background and hands the resulting Address to a
 * caller-supplied listener rather than the event bus. doInBackground tries the platform Geocoder
 * when present, else the Maps web API. The Geocoder path falls back to the Maps API after repeated
 * I/O failures, and both paths share one retry counter. Any failure ends as a null result, and
 * then the listener is not called.
 */
package com.elrizo.customer.async;

import android.location.Geocoder;
import android.os.AsyncTask;

import com.elrizo.common.util.LocationUtil;
import com.elrizo.customer.AppController;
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

public class FetchAddressFromLocationTask extends AsyncTask<LatLng, Void, FetchAddressEvent> {
    private com.elrizo.customer.async.FetchAddressFromLocationTask.OnAddressFetchedListener mOnAddressFetchedListener;

    public FetchAddressFromLocationTask(com.elrizo.customer.async.FetchAddressFromLocationTask.OnAddressFetchedListener onAddressFetchedListener) {
        mOnAddressFetchedListener = onAddressFetchedListener;
    }

    private LatLng latLng = null;
    /**
     * Shared by both geocode paths, so attempts spent on the Geocoder reduce those left for the
     * Maps API; an AsyncTask executes only once, so it is never reset.
     */
    private int retryCount = 0;

    @Override
    protected FetchAddressEvent doInBackground(LatLng... params) {
        // Exceptions escaping either geocode path, such as one from an empty params array, are
        // caught here and leave the result null.
        FetchAddressEvent response = null;
        try {
            LatLng latLng = params[0];
            if (Geocoder.isPresent()) {
                response =  reverseGeocodeUsingGeocoder(latLng);
            }
            else {
                response =  reverseGeocodeUsingGoogleMapApi(latLng);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(FetchAddressEvent response) {
        super.onPostExecute(response);
        // A null result is dropped silently; the listener receives only the Address, not the
        // event's source, and anything it throws is caught and printed.
        if (response != null) {
            try {
                if (mOnAddressFetchedListener != null)
                    mOnAddressFetchedListener.onAddressFetched(response.getAddress());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnAddressFetchedListener {
        public void onAddressFetched(Address address);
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
            response = new FetchAddressEvent(new Address(results.get(0).getFormattedAddress()), FetchAddressEvent.Source.MAPS_API);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Starting from 0, this allows four Maps attempts when the Maps path is entered first;
            // a failed fourth attempt finds the counter at 3 and returns null.
            if (retryCount < 3) {
                retryCount++;
                response = reverseGeocodeUsingGoogleMapApi(this.latLng);
            }
        }
        return response;
    }

    private FetchAddressEvent reverseGeocodeUsingGeocoder(LatLng latLng) {
        try {
            FetchAddressEvent response = null;
            this.latLng = latLng;

            final Geocoder geocoder = new Geocoder(AppController.getInstance(), Locale.US);
            try {
                final List<android.location.Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                // No match yields null without any retry or fallback.
                if (addresses.size() > 0) {
                    final android.location.Address address = addresses.get(0);
                    final String locality = addresses.get(0).getSubLocality();
                    response = new FetchAddressEvent(
                            new Address(LocationUtil.getFullAddress(address), locality, latLng),
                            FetchAddressEvent.Source.GEOCODER);
                }
            } catch (IOException e) {
                // Geocoder service may be unavailable: retry once, then fall back to the Maps API.
                e.printStackTrace();
                // Trace with repeated IOExceptions: at count 0 the Geocoder is retried and the
                // count becomes 1; at count 1 it switches to the Maps API and the count becomes 2;
                // the Maps path then makes two attempts, retrying once as the count reaches 3,
                // before returning null.
                if (retryCount < 1) {
                    retryCount++;
                    return reverseGeocodeUsingGeocoder(this.latLng);
                } else if (retryCount < 2) {
                    retryCount++;
                    return reverseGeocodeUsingGoogleMapApi(this.latLng);
                }
            }
            return response;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
