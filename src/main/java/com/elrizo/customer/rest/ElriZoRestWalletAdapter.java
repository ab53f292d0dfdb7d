/*
 * Builds the Retrofit proxy for ElriZoRestWalletService, choosing the host from the debug flag
 * unless the elrizo.server system property is set, and parsing responses with Gson. A
 * RequestInterceptor runs before each request and appends the current user's phone, app version,
 * device identifiers and the stored advertiser ID as query parameters, rereading each of them on
 * every call. The proxy is built once per adapter and handed out unchanged by
 * getElriZoRestService.
 */
package com.elrizo.customer.rest;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.model.User;
import com.elrizo.customer.util.ElriZoConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import timber.log.Timber;

/**
 * Builds ElriZoRestWalletService against the same hosts as ElriZoRestAdapter. This interceptor
 * sends neither uuid nor os_version, and it sends the OS as androidVersion.
 */
public class ElriZoRestWalletAdapter {
    ElriZoRestWalletService elriZoRestService;

    String BASE_URL = "http://referral.staging-host.example/";

    /**
     * Both branches assign BASE_URL, so the host depends only on the debug flag read at
     * construction.
     */
    public ElriZoRestWalletAdapter() {
        if (AppController.getInstance().isDebugMode()) {

            BASE_URL = "http://app2.staging-host.example";

        } else {

            BASE_URL = "https://apps.service-host.example";
        }

        // The quoted 'Z' is a literal letter, not a zone, so times are parsed in the default time
        // zone.
        Gson gson = new GsonBuilder().setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .create();

        final AppUtils appUtils = new AppUtils(AppController.getInstance());

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("elrizo.server", BASE_URL))
                .setRequestInterceptor(new RequestInterceptor() {

                    @Override
                    public void intercept(RequestFacade request) {

                        User user = AppController.getInstance().getCurrentUser();

                        // Without a current user, user_phone is omitted and the rest are still
                        // added.
                        if (user != null)
                            request.addQueryParam("user_phone", user.getMobile());

                        request.addQueryParam("a_v", appUtils.getAppVersionCode() + "");
                        request.addQueryParam("imei", appUtils.getIMEI());
                        request.addQueryParam("src", "android");
                        request.addQueryParam("deviceDetails", appUtils.getDeviceName());
                        Log.e("Android OS is ", appUtils.getAndroidVersion());
                        request.addQueryParam("androidVersion", appUtils.getAndroidVersion());

                        SharedPreferences settings = PreferenceManager
                                .getDefaultSharedPreferences(AppController.getInstance());
                        // Defaults to an empty string, so googleAdvertiserId is sent even when
                        // nothing is stored.
                        String advertiserID = settings.getString(
                                ElriZoConstants.ADVERTISER_ID, "");
                        request.addQueryParam("googleAdvertiserId", advertiserID);
                        request.addQueryParam("androidDeviceId",
                                appUtils.getAdroidDeviceID());



                    }
                }).setConverter(new GsonConverter(gson)).build();

        // Logs BASE_URL; when elrizo.server is set, the endpoint in use is that property instead.
        Timber.d("Current Base URL is %s ",BASE_URL);
        elriZoRestService = restAdapter.create(ElriZoRestWalletService.class);
    }

    public ElriZoRestWalletService getElriZoRestService() {
        return elriZoRestService;
    }

}
