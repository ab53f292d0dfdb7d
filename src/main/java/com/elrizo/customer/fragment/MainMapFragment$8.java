package com.elrizo.customer.fragment;

import com.elrizo.customer.activity.LaunchBaseDrawerActivity;

import java.util.TimerTask;

class MainMapFragment$8 extends TimerTask {
	final MainMapFragment this$0;

	MainMapFragment$8(MainMapFragment this$0) {
		this.this$0 = this$0;
	}

	/**
	 * A TimerTask runs on the Timer's own thread, so the UI work is posted to mMainThreadHandler.
	 */
	public void run() {
		this.this$0.mMainThreadHandler.post(this::_lambda$run$0);
	}

	/**
	 * Runs on the main thread.
	 */
	final void _lambda$run$0() {
		if(!this.this$0.mAddressSearchView.isFavouriteViewOpen()) {
			LaunchBaseDrawerActivity.getInstance().animateAddressBar(false);
			this.this$0.animateToolbarAndServiceOptions(false);
		}
		this.this$0.getFormattedAddressFromLatLng(this.this$0.mGoogleMap.getCameraPosition().target);
	}
}
