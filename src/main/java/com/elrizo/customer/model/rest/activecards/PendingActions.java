/*
 * Maps the pending_actions object of the active bookings reply: a booking id plus boxed Boolean
 * rating and payment flags, each null when its key is absent, so true, false and missing are three
 * states callers must tell apart.
 */
package com.elrizo.customer.model.rest.activecards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingActions {
	
	@Expose
	@SerializedName("booking_id")
	private String bookingId;
	
	@Expose
	@SerializedName("rating_done")
	private Boolean ratingDone;
	
	
	@Expose
	@SerializedName("payment_done")
	private Boolean paymentDone;


	public String getBookingId() {
		return bookingId;
	}


	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}


	public Boolean getRatingDone() {
		return ratingDone;
	}


	public void setRatingDone(Boolean ratingDone) {
		this.ratingDone = ratingDone;
	}


	public Boolean getPaymentDone() {
		return paymentDone;
	}


	public void setPaymentDone(Boolean paymentDone) {
		this.paymentDone = paymentDone;
	}
	
	
}
