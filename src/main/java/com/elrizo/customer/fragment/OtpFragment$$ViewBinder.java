/*
 * Connects OtpFragment's view fields to its inflated layout for Butter Knife. bind looks up each
 * required view in source by id and casts it into the matching field of the target. unbind sets
 * the same ten fields back to null. bind must run after the layout is inflated. The fields must be
 * visible to this class, because it assigns them directly rather than through setters.
 */
package com.elrizo.customer.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.OtpInputView;
import com.elrizo.customer.view.TradeGothicTextView;

public class OtpFragment$$ViewBinder<T extends OtpFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds the view by id and then casts it to the field's declared type. The
     * quoted text names the field in Butter Knife's error message if the id is absent or the type
     * does not match. Field and id names do not always agree: btn_getOTP comes from R.id.getOtp
     * and mOtpInputView from R.id.otpInputView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.getOtp, "field 'btn_getOTP'");
        target.btn_getOTP = finder.castView(view, R.id.getOtp, "field 'btn_getOTP'");
        view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn'");
        target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        view = finder.findRequiredView(source, R.id.otpInputView, "field 'mOtpInputView'");
        target.mOtpInputView = finder.castView(view, R.id.otpInputView, "field 'mOtpInputView'");
        view = finder.findRequiredView(source, R.id.orLayout, "field 'mOrLayout'");
        target.mOrLayout = finder.castView(view, R.id.orLayout, "field 'mOrLayout'");
        view = finder.findRequiredView(source, R.id.missedCallButton, "field 'mMissedCallButton'");
        target.mMissedCallButton = finder.castView(view, R.id.missedCallButton, "field 'mMissedCallButton'");
        view = finder.findRequiredView(source, R.id.giveMissedCallLayout, "field 'mGiveMissedCallLayout'");
        target.mGiveMissedCallLayout = finder.castView(view, R.id.giveMissedCallLayout, "field 'mGiveMissedCallLayout'");
        view = finder.findRequiredView(source, R.id.verifyingLayout, "field 'mVerifyingLayout'");
        target.mVerifyingLayout = finder.castView(view, R.id.verifyingLayout, "field 'mVerifyingLayout'");
    }

    /**
     * Clears exactly the ten fields that bind set, so the fragment keeps no references to views
     * from a layout that has been torn down.
     */
    @Override public void unbind(T target) {
        target.tv_number = null;
        target.btn_getOTP = null;
        target.next_btn = null;
        target.progressBar = null;
        target.coordinatorLayout = null;
        target.mOtpInputView = null;
        target.mOrLayout = null;
        target.mMissedCallButton = null;
        target.mGiveMissedCallLayout = null;
        target.mVerifyingLayout = null;
    }
}
