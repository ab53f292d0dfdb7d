/*
 * Retrofit callback that forwards results onto an Otto bus. A reply with SUCCESS status is posted
 * as is, while a null body, an ERROR status, or a network, conversion or HTTP failure becomes an
 * ErrorEvent carrying a localized or server-supplied message. Subscribers listen for the response
 * type and ErrorEvent.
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

public class ApiCallback<T> implements Callback<T> {

    Bus bus;

    public ApiCallback(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void success(T baseApiResponse, Response response) {
        Timber.d(":success::" + (baseApiResponse == null ? "null" : baseApiResponse.toString()));
        // A null body is reported with the generic unknown-error string.
        if (baseApiResponse == null) {
            bus.post(new ErrorEvent(App.getInstance().
                    getString(R.string.error_unknown)));
        } else {
            // T must be a BaseApiResponseObject subtype, since the body is cast to it here.
            BaseApiResponseObject obj = (BaseApiResponseObject) baseApiResponse;
            switch (obj.getStatus()) {
                case SUCCESS:
                    // The response object itself is posted, so subscribers register for its
                    // concrete type.
                    bus.post(baseApiResponse);
                    break;
                case ERROR:
                    bus.post(new ErrorEvent(obj.getMessage()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Timber.e(error.getCause(),
                ":failure:: %s", error.getKind());
        // The try keeps an exception from a string lookup or a post from escaping the callback;
        // such an exception is only logged.
        try {
            switch (error.getKind()) {
                case NETWORK:
                    bus.post(new ErrorEvent(App.getInstance()
                            .getString(R.string.error_network)));
                    break;
                case CONVERSION:
                    bus.post(new ErrorEvent(App.getInstance().
                            getString(R.string.error_conversion)));
                    break;
                case HTTP:
                    bus.post(new ErrorEvent(App.getInstance().
                            getString(R.string.error_non_200)));
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Timber.e(e, ":failure:: %s", error.getKind());
        }

    }

}
