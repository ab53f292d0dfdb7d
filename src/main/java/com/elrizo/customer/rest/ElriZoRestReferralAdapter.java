/*
 * Builds the Retrofit proxy for ElriZoRestReferralService and tags each of its requests with user
 * and device query parameters. The host follows the debug flag, and a Gson converter handles
 * responses. Its interceptor runs before every request, rereading the current user and the stored
 * advertiser ID each time. Unlike the main adapter, it adds no uuid.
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

/**
 * Separate adapter for ElriZoRestReferralService, with its own hosts and fewer query parameters
 * than ElriZoRestAdapter.
 */
public class ElriZoRestReferralAdapter {
	ElriZoRestReferralService elriZoRestService;

	String BASE_URL ;

	public ElriZoRestReferralAdapter() {
		if (AppController.getInstance().isDebugMode()) {

			BASE_URL = "http://web.staging-host.example/";

		} else {

			BASE_URL = "https://service-host.example/";
		}

		Gson gson = new GsonBuilder().setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
				.create();

		final AppUtils appUtils = new AppUtils(AppController.getInstance());

		// elrizo.server, when set as a system property, replaces either host picked above for
		// every call this proxy makes.
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("elrizo.server", BASE_URL))
				.setRequestInterceptor(new RequestInterceptor() {

					@Override
					public void intercept(RequestFacade request) {

						// When no current user is set, user_id is left off and the device
						// parameters are still sent.
						User user = AppController.getInstance().getCurrentUser();

						// Identifies the user by numeric ID (42 is sent as "42"), where
						// ElriZoRestAdapter sends the phone number.
						if (user != null)
							request.addQueryParam("user_id", ""+user.getUserId());

						request.addQueryParam("a_v", appUtils.getAppVersionCode() + "");
						request.addQueryParam("imei", appUtils.getIMEI());
						request.addQueryParam("src", "android");
						request.addQueryParam("deviceDetails", appUtils.getDeviceName());
						Log.e("Android OS is ", appUtils.getAndroidVersion());
						// Sent as androidVersion here, while ElriZoRestAdapter sends the same
						// value as os_version.
						request.addQueryParam("androidVersion", appUtils.getAndroidVersion());
						SharedPreferences settings = PreferenceManager
								.getDefaultSharedPreferences(AppController.getInstance());
						// Falls back to an empty string when no advertiser ID has been stored, so
						// googleAdvertiserId is always present, possibly empty.
						String advertiserID = settings.getString(
								ElriZoConstants.ADVERTISER_ID, "");
						request.addQueryParam("googleAdvertiserId", advertiserID);
						request.addQueryParam("androidDeviceId",
								appUtils.getAdroidDeviceID());

					}
				}).setConverter(new GsonConverter(gson)).build();
		elriZoRestService = restAdapter.create(ElriZoRestReferralService.class);
	}


	public ElriZoRestReferralService getElriZoRestService()
	{
		return  elriZoRestService;
	}

}
