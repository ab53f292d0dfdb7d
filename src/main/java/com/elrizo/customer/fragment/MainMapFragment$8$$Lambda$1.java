package com.elrizo.customer.fragment;

/**
 * Runnable posted to the main thread. It runs the timer task's lookUpAddress.
 */
final /* synthetic */ class MainMapFragment$8$$Lambda$1 implements Runnable {
	private final AddressLookupTimerTask arg$1;

	private MainMapFragment$8$$Lambda$1(AddressLookupTimerTask timerTask) {
		this.arg$1 = timerTask;
	}

	private static Runnable get$Lambda(AddressLookupTimerTask timerTask) {
		return new MainMapFragment$8$$Lambda$1(timerTask);
	}

	public static Runnable lambdaFactory$(AddressLookupTimerTask timerTask) {
		return new MainMapFragment$8$$Lambda$1(timerTask);
	}

	public void run() {
		this.arg$1.lookUpAddress();
	}
}
