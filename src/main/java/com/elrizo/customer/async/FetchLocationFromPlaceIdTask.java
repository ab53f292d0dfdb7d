/*
 * Resolves a place id to an Address holding the formatted address and coordinates via the Maps
 * place-details endpoint, running the request in the background. The result is wrapped in a
 * LocationFromPlaceIdEvent, which onPostExecute logs and does nothing else with.
 */
package com.elrizo.customer.async;

import android.os.AsyncTask;

import com.elrizo.customer.event.LocationFromPlaceIdEvent;
import com.elrizo.customer.model.Address;
import com.elrizo.customer.model.placedetails.MyPlacesResponse;
import com.elrizo.customer.rest.GoogleMapsApiAdapter;
import com.google.android.gms.maps.model.LatLng;

import timber.log.Timber;

public class FetchLocationFromPlaceIdTask extends AsyncTask<String, Void, LocationFromPlaceIdEvent>
{
    @Override
    protected LocationFromPlaceIdEvent doInBackground(String... params) {
        String placeId = params[0];
        return fetchAddressFromPlaceId(placeId);

    }

    private LocationFromPlaceIdEvent fetchAddressFromPlaceId(String placeId) {
        LocationFromPlaceIdEvent result = null;
        Timber.d("fetchAddressFromPlaceId : %s", placeId);
        final GoogleMapsApiAdapter apiAdapter = new GoogleMapsApiAdapter();
        MyPlacesResponse myPlacesResponse = apiAdapter.getGoogleMapsApiRestService().getLocationFromPlaceId(placeId, "YOUR_GOOGLE_MAPS_API_KEY");
        if(myPlacesResponse!=null) {
            MyPlacesResponse.Location location = myPlacesResponse.getResult().getGeometry().getLocation();
            // The locality argument is null because only the formatted address and coordinates are
            // taken from the place details.
            Address address = new Address(myPlacesResponse.getResult().getFormattedAddress(), null,
                    new LatLng(location.getLat(), location.getLng()));
            // An event is created only when a formatted address came back; otherwise the task
            // yields null even if coordinates were present.
            if (address.getFormattedAddress() != null) {
                result = new LocationFromPlaceIdEvent(address);
            }
        }
        return result;

    }

    @Override
    protected void onPostExecute(LocationFromPlaceIdEvent locationFromPlaceIdEvent) {
        super.onPostExecute(locationFromPlaceIdEvent);
        Timber.d("onPostExecute %s", locationFromPlaceIdEvent);
    }
}
