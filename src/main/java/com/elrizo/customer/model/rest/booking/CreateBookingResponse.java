/*
 * Gson maps the reply to a booking creation into this class: the new booking id, its status string
 * and an optional nested PromoteWalletConf. Gson also fills fields inherited from
 * BaseApiResponseObject.
 */
package com.elrizo.customer.model.rest.booking;

import com.elrizo.common.model.BaseApiResponseObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBookingResponse extends BaseApiResponseObject
{

	@Expose
	@SerializedName("booking_id")
	private String bookingId;

	@Expose
	@SerializedName("booking_status")
	private String bookingStatus;

	/**
	 * Null when the "promote_wallet_conf" key is missing or null.
	 */
	@Expose
	@SerializedName("promote_wallet_conf")
	private PromoteWalletConf promoteWalletConf;

	public String getBookingId()
	{
		return bookingId;
	}

	public void setBookingId(String bookingId)
	{
		this.bookingId = bookingId;
	}

	public String getBookingStatus()
	{
		return bookingStatus;
	}

	public void setBookingStatus(String bookingStatus)
	{
		this.bookingStatus = bookingStatus;
	}

	public PromoteWalletConf getPromoteWalletConf()
	{
		return promoteWalletConf;
	}

	public void setPromoteWalletConf(PromoteWalletConf promoteWalletConf)
	{
		this.promoteWalletConf = promoteWalletConf;
	}

	@Override
	public String toString()
	{
		// Prints only the three fields declared here; nothing inherited from BaseApiResponseObject
		// appears.
		return "CreateBookingResponse{" +
				"bookingId='" + bookingId + '\'' +
				", bookingStatus='" + bookingStatus + '\'' +
				", promoteWalletConf=" + promoteWalletConf +
				'}';
	}
}
