/*
 * Builds the Retrofit proxy for ElriZoRestService and stamps every request it sends with user, app
 * and device query parameters. The constructor picks the host, then sets a Gson converter and a
 * RequestInterceptor, and creates the proxy that getElriZoRestService hands out. The interceptor
 * runs before each request. It therefore rereads the current user, the stored advertiser ID and
 * the stored user config every time, and changes to them apply to the next call without a new
 * adapter.
 */
package com.elrizo.customer.rest;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ElriZoConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the main ElriZoRestService. The endpoint is chosen once, in the constructor, from the
 * debug flag.
 */
public class ElriZoRestAdapter {
	ElriZoRestService elriZoRestService;
	String BASE_URL = "http://web.staging-host.example/";

	public ElriZoRestAdapter() {

		if (AppController.getInstance().isDebugMode()) {

			BASE_URL = "http://app2.staging-host.example";

		} else {

			BASE_URL = "https://apps.service-host.example";
		}

		// The quoted 'Z' is matched as a literal letter, not read as a zone offset, so parsed
		// times fall in the default time zone.
		Gson gson = new GsonBuilder().setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
				.create();

		final AppUtils appUtils = new AppUtils(AppController.getInstance());

		// A set elrizo.server system property overrides the host chosen above. The endpoint is
		// fixed at this point, so a later change to debug mode needs a new adapter.
		RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("elrizo.server", BASE_URL))
				.setRequestInterceptor(new RequestInterceptor() {

					@Override
					public void intercept(RequestFacade request) {

						User user = AppController.getInstance().getCurrentUser();

						if (user != null)
							request.addQueryParam("user_phone", user.getMobile());

						Log.e("device Model", appUtils.getDeviceName() + "");
						request.addQueryParam("a_v", appUtils.getAppVersionCode() + "");
						request.addQueryParam("imei", appUtils.getIMEI());
						request.addQueryParam("src", "android");
						request.addQueryParam("deviceDetails", appUtils.getDeviceName());

						request.addQueryParam("os_version", appUtils.getAndroidVersion());

						SharedPreferences settings = PreferenceManager
								.getDefaultSharedPreferences(AppController.getInstance());
						String advertiserID = settings.getString(
								ElriZoConstants.ADVERTISER_ID, "");
						request.addQueryParam("googleAdvertiserId", advertiserID);
						request.addQueryParam("androidDeviceId",
								appUtils.getAdroidDeviceID());

						AppPreferences appPreferences = new AppPreferences(AppController.getInstance());

						UserConfigResponse userConfigResponse = new UserConfigResponse();
						userConfigResponse = appPreferences.getUserConfig();

						// uuid is added only when a stored config exists and holds a non-null
						// uuid; otherwise the request goes without it.
						if(userConfigResponse !=null)
						{
							if(userConfigResponse.getUuid() !=null)
							{
								request.addQueryParam("uuid",userConfigResponse.getUuid());
							}
						}

					}
				}).setConverter(new GsonConverter(gson)).build();
		elriZoRestService = restAdapter.create(ElriZoRestService.class);
	}
	public ElriZoRestService getElriZoRestService()
	{
		return elriZoRestService;
	}

}
