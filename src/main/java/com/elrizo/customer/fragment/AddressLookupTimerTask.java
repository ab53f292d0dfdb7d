/*
 * Looks up the address at the map camera's target when the timer fires, first animating the
 * address bar and toolbar with false unless the favourites view is open.
 */
package com.elrizo.customer.fragment;

import com.elrizo.customer.activity.LaunchBaseDrawerActivity;

import java.util.TimerTask;

class AddressLookupTimerTask extends TimerTask {
	final MainMapFragment fragment;

	AddressLookupTimerTask(MainMapFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// Timer tasks run on the timer's own thread, so the map and view calls are posted to the
		// main thread.
		this.fragment.mMainThreadHandler.post(this::lookUpAddress);
	}

	final void lookUpAddress() {
		if(!this.fragment.mAddressSearchView.isFavouriteViewOpen()) {
			LaunchBaseDrawerActivity.getInstance().animateAddressBar(false);
			this.fragment.animateToolbarAndServiceOptions(false);
		}
		this.fragment.getFormattedAddressFromLatLng(this.fragment.mGoogleMap.getCameraPosition().target);
	}
}
