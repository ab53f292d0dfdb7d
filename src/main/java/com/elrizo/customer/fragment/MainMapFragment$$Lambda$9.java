/*
 * Runnable that holds one MainMapFragment and, when run, calls that fragment's
 * _lambda$setupBottomControls$7. lambdaFactory$ and get$Lambda each build a fresh instance around
 * the given fragment.
 */
package com.elrizo.customer.fragment;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class MainMapFragment$$Lambda$9 implements Runnable {
	private final MainMapFragment arg$1;

	private MainMapFragment$$Lambda$9(MainMapFragment mainMapFragment) {
		this.arg$1 = mainMapFragment;
	}

	private static Runnable get$Lambda(MainMapFragment mainMapFragment) {
		return new MainMapFragment$$Lambda$9(mainMapFragment);
	}

	public static Runnable lambdaFactory$(MainMapFragment mainMapFragment) {
		return new MainMapFragment$$Lambda$9(mainMapFragment);
	}

	@LambdaForm$Hidden
	public void run() {
		this.arg$1._lambda$setupBottomControls$7();
	}
}
