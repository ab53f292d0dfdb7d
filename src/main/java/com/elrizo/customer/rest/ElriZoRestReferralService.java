package com.elrizo.customer.rest;

import com.elrizo.customer.model.rest.ReferralMessages;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Created by ElriZoRestReferralAdapter, so it resolves against that adapter's host.
 */
public interface ElriZoRestReferralService {

	@GET("/from/referral-context/")
	void getReferralDetails(Callback<ReferralMessages> callback);
}
