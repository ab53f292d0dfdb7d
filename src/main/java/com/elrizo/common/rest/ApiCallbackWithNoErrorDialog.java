/*
 * Variant of the Retrofit-to-bus callback that posts only successful responses and null-body
 * ErrorEvents. ERROR statuses and transport failures are just logged, so no ErrorEvent reaches
 * subscribers for them.
 */
package com.elrizo.common.rest;

import com.elrizo.common.App;
import com.elrizo.common.R;
import com.elrizo.common.event.ErrorEvent;
import com.elrizo.common.model.BaseApiResponseObject;
import com.squareup.otto.Bus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class ApiCallbackWithNoErrorDialog<T> implements Callback<T> {
    Bus bus;

    public ApiCallbackWithNoErrorDialog(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void success(T baseApiResponse, Response response) {
        Timber.d(":success::" + (baseApiResponse == null ? "null" : baseApiResponse.toString()));
        if (baseApiResponse == null) {
            bus.post(new ErrorEvent(App.getInstance().
                    getString(R.string.error_unknown)));
        } else {
            // T must be a BaseApiResponseObject subtype for this cast.
            BaseApiResponseObject obj = (BaseApiResponseObject) baseApiResponse;
            switch (obj.getStatus()) {
                case SUCCESS:
                    bus.post(baseApiResponse);
                    break;
                case ERROR:
                    // The server message goes only to the log, not to the bus.
                    Timber.e(obj.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Nothing is posted here, so subscribers waiting for a reply receive nothing on a network,
     * conversion or HTTP failure.
     */
    @Override
    public void failure(RetrofitError error) {
        Timber.e(error.getCause(),
                ":failure:: %s", error.getKind());
    }
}
