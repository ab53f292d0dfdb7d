/*
 * Animator update listener that holds one fare-estimate callback. On each animation frame it hands
 * the ValueAnimator to that callback's _lambda$success$0, which shows the current value.
 * lambdaFactory$ and get$Lambda both create a fresh instance.
 */
package com.elrizo.customer.fragment;

import android.animation.ValueAnimator;

final /* synthetic */ class MainMapFragment$13$$Lambda$1 implements ValueAnimator.AnimatorUpdateListener {
	private final MainMapFragment$13 arg$1;

	private MainMapFragment$13$$Lambda$1(MainMapFragment$13 callback) {
		this.arg$1 = callback;
	}

	private static ValueAnimator.AnimatorUpdateListener get$Lambda(MainMapFragment$13 callback) {
		return new MainMapFragment$13$$Lambda$1(callback);
	}

	public static ValueAnimator.AnimatorUpdateListener lambdaFactory$(MainMapFragment$13 callback) {
		return new MainMapFragment$13$$Lambda$1(callback);
	}

	public void onAnimationUpdate(ValueAnimator animator) {
		this.arg$1._lambda$success$0(animator);
	}
}
