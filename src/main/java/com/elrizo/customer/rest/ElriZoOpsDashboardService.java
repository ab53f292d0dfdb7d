/*
 * Two form-encoded POSTs acting on a booking by its ID, assigning a driver or confirming it;
 * callbacks get the raw Response, whose body the caller must parse.
 */
package com.elrizo.customer.rest;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ElriZoOpsDashboardService {
	@FormUrlEncoded
	@POST("/app/assign_driver/")
	void assignDriver(@Field("booking_id") String bookingId, @Field("driver_id") String driverId,
			Callback<Response> callback);

	@FormUrlEncoded
	@POST("/app/confirm_booking/")
	void confirmBooking(@Field("booking_id") String bookingId, Callback<Response> callback);
}
