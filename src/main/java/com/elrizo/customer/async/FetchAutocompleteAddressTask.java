/*
 * Fetches place autocomplete predictions for a query in the background and passes them to a
 * listener on the main thread. fetchPredictions calls the Maps REST service held by the
 * application's shared adapter, doInBackground wraps the predictions in an event, and
 * onPostExecute unwraps the address list for the listener. A failed request yields null at each
 * step, and then only a console message is printed.
 */
package com.elrizo.customer.async;

import android.os.AsyncTask;
import android.util.Log;

import com.elrizo.customer.AppController;
import com.elrizo.customer.event.PlaceAutocompleteResultsEvent;
import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.model.PlaceAutoCompleteQueryObject;
import com.elrizo.customer.model.PlaceAutocompleteResponse;
import com.elrizo.customer.rest.GoogleMapsApiRestService;

import java.util.List;

import retrofit.RetrofitError;

public class FetchAutocompleteAddressTask extends AsyncTask<PlaceAutoCompleteQueryObject, Void, PlaceAutocompleteResultsEvent> {
    private FetchAutocompleteAddressTask.OnAutocompleteResultListener mOnAutocompleteResultListener;

    public FetchAutocompleteAddressTask(FetchAutocompleteAddressTask.OnAutocompleteResultListener onAutocompleteResultListener) {
        mOnAutocompleteResultListener = onAutocompleteResultListener;
    }

    @Override
    protected PlaceAutocompleteResultsEvent doInBackground(PlaceAutoCompleteQueryObject... params) {
        PlaceAutocompleteResultsEvent response = null;
        try {
            PlaceAutoCompleteQueryObject queryObject = params[0];
            PlaceAutocompleteResponse placeAutocompleteResponse = fetchPredictions(queryObject);
            // A RetrofitError inside fetchPredictions arrives here as null, so no event is built;
            // other exceptions are caught below and logged.
            if (placeAutocompleteResponse != null)
                response = new PlaceAutocompleteResultsEvent(placeAutocompleteResponse.getPredictions());
        }
        catch (Exception e) {
            Log.e("Location Exception", e.toString());
        }
        return response;
    }

    @Override
    protected void onPostExecute(PlaceAutocompleteResultsEvent response) {
        // The listener hears only of successes, so a caller waiting on it gets no callback when
        // the request fails.
        if (response != null) {
            super.onPostExecute(response);
            if (mOnAutocompleteResultListener != null)
                mOnAutocompleteResultListener.onResultAvailable(response.getAddressList());
        }
        else System.out.println("FetchAutocomplete: Connection error!");
    }

    private PlaceAutocompleteResponse fetchPredictions(PlaceAutoCompleteQueryObject queryObject) {
        PlaceAutocompleteResponse placeAutocompleteResponse = null;
        GoogleMapsApiRestService googleMapsApiRestService = AppController.getInstance().getGoogleApiAdapter().getGoogleMapsApiRestService();
        try {
            // Only the query's constraint is sent with the request; the first argument is passed
            // as null.
            placeAutocompleteResponse = googleMapsApiRestService.getAutoCompleteAddresses(null, queryObject.getConstrain(), "YOUR_GOOGLE_MAPS_API_KEY");
        }
        catch (RetrofitError e) {
            // request failure leaves the response null
        }
        return placeAutocompleteResponse;
    }

    public interface OnAutocompleteResultListener {
        public void onResultAvailable(List<AutoCompleteAddress> addressList);
    }
}
