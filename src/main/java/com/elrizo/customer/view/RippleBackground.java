/*
 * Builds its rings lazily on the first startRippleAnimation call: full-size centred oval views
 * placed behind the children, each driven by a repeating scale-up and fade-out with its own start
 * delay, all played together in one AnimatorSet that is kept and reused. Leaving the window
 * cancels a started set and marks it, and the next attach starts it again.
 */
package com.elrizo.customer.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrizo.customer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws rings spreading out from its centre behind its children, the "searching for
 * a driver" effect.
 */
public class RippleBackground extends RelativeLayout {

    /**
     * Number of rings, also the divisor of the stagger: with 3 rings and 3000 ms the delays are 0,
     * 1000 and 2000 ms.
     */
    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;
    private AnimatorSet mAnimatorSet;
    private boolean mRestartOnAttach;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the rings; a call while they are running changes nothing.
     */
    public void startRippleAnimation() {
        // Rings are built and added once; later calls reuse the same set, so no extra ring views
        // pile up.
        if (mAnimatorSet == null) {
            mAnimatorSet = createRipples();
        }
        if (!mAnimatorSet.isRunning()) {
            mAnimatorSet.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a set that was running when detached is restarted; one never started stays stopped.
        if (mRestartOnAttach) {
            mRestartOnAttach = false;
            startRippleAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimatorSet != null && mAnimatorSet.isStarted()) {
            mAnimatorSet.cancel();
            mRestartOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    private AnimatorSet createRipples() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(ContextCompat.getColor(getContext(), R.color.colorProgress));
            View rippleView = new View(getContext());
            rippleView.setBackgroundDrawable(ring);
            rippleView.setScaleX(0f);
            rippleView.setScaleY(0f);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            // Index 0 keeps the rings behind the layout's own children.
            addView(rippleView, 0, params);
            // Each ring starts a third of a cycle after the previous one.
            long delay = i * RIPPLE_DURATION / RIPPLE_COUNT;
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "scaleX", 0f, 1f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "scaleY", 0f, 1f), delay));
            // Alpha goes from 0.6 to 0 over the same cycle as the scale, so each ring fades out as
            // it reaches full size.
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "alpha", 0.6f, 0f), delay));
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * The start delay applies only before the first cycle; after that each repeat restarts at
     * once, so the rings stay a third of a cycle apart.
     */
    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(RIPPLE_DURATION);
        return animator;
    }
}
