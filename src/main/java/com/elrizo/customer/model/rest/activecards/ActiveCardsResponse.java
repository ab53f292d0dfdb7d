/*
 * Gson maps the active bookings reply into this class: a list of activecards Booking entries, an
 * optional PendingActions object, and scalar status, message, text, flag and count values. Each
 * accessor only reads or replaces its field, so every value is exactly what was parsed or last
 * set.
 */
package com.elrizo.customer.model.rest.activecards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActiveCardsResponse 
{
	@Expose
	@SerializedName("bookings")
	private List<Booking> bookings = new ArrayList<Booking>();
	
	@Expose
	@SerializedName("status")
	private String status;
	
	
	/**
	 * Scalars here are wrapper types, so an absent key reads back as null rather than 0 or false,
	 * and unboxing it throws NullPointerException.
	 */
	@Expose
	@SerializedName("visible_active_drives")
	private Integer visibleActiveDrives;

	
	@Expose
	@SerializedName("pending_actions")
	private PendingActions pendingActions;

	
	@Expose
	@SerializedName("fold_text")
	private String foldText;


	@Expose
	@SerializedName("show_more_options")
	private Boolean showMoreOptions;


	@Expose
	@SerializedName("message")
	private String message;
	
	@Expose
	@SerializedName("active_drives_ttl")
	private Integer activeDrivesTtl;
	
	@Expose
	@SerializedName("total_active_drives")
	private Integer totalActiveDrives;


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public Integer getVisibleActiveDrives() {
		return visibleActiveDrives;
	}


	public void setVisibleActiveDrives(Integer visibleActiveDrives) {
		this.visibleActiveDrives = visibleActiveDrives;
	}


	public PendingActions getPendingActions() {
		return pendingActions;
	}


	public void setPendingActions(PendingActions pendingActions) {
		this.pendingActions = pendingActions;
	}


	public String getFoldText() {
		return foldText;
	}


	public void setFoldText(String foldText) {
		this.foldText = foldText;
	}


	/**
	 * Returns the stored list itself, so adding or removing through it changes this response.
	 */
	public List<Booking> getBookings() {
		return bookings;
	}


	public void setBookings(List<Booking> bookings) {
		this.bookings = bookings;
	}


	public Boolean getShowMoreOptions() {
		return showMoreOptions;
	}


	public void setShowMoreOptions(Boolean showMoreOptions) {
		this.showMoreOptions = showMoreOptions;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public Integer getActiveDrivesTtl() {
		return activeDrivesTtl;
	}


	public void setActiveDrivesTtl(Integer activeDrivesTtl) {
		this.activeDrivesTtl = activeDrivesTtl;
	}


	public Integer getTotalActiveDrives() {
		return totalActiveDrives;
	}


	public void setTotalActiveDrives(Integer totalActiveDrives) {
		this.totalActiveDrives = totalActiveDrives;
	}


	@Override
	public String toString() {
		// Prints only status, visible drive count, fold text, show-more flag and message, each in
		// single quotes even when null; bookings, pending actions, TTL and total count are left
		// out.
		return "Active Card Responce" + "{" +
				"status='" + status + '\'' +
				", visibleActiveDrives='" + visibleActiveDrives + '\'' +
				", foldText='" + foldText + '\'' +
				", showMoreOptions='" + showMoreOptions + '\'' +
				", message='" + message + '\'' +
				'}';
	}

}
