package com.elrizo.customer.fragment;

/**
 * Runnable posted to the main thread. It runs the timer task's _lambda$run$0.
 */
final /* synthetic */ class MainMapFragment$8$$Lambda$1 implements Runnable {
	private final MainMapFragment$8 arg$1;

	private MainMapFragment$8$$Lambda$1(MainMapFragment$8 timerTask) {
		this.arg$1 = timerTask;
	}

	private static Runnable get$Lambda(MainMapFragment$8 timerTask) {
		return new MainMapFragment$8$$Lambda$1(timerTask);
	}

	public static Runnable lambdaFactory$(MainMapFragment$8 timerTask) {
		return new MainMapFragment$8$$Lambda$1(timerTask);
	}

	public void run() {
		this.arg$1._lambda$run$0();
	}
}
