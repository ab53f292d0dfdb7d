/*
 * Wires each ReviewDetailsView field to the child view with the matching id in the given source,
 * and clears those fields again. bind looks up every view with findRequiredView, so a layout
 * missing any of the twenty ids stops binding with an error that names the field. castView then
 * converts each view to the field's declared type. unbind sets the same twenty fields to null, and
 * they stay null until bind runs again, so bind must come before the target touches any of them.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

/**
 * The type parameter lets one binder serve ReviewDetailsView and any subclass, because it only
 * assigns fields declared on ReviewDetailsView.
 */
public class ReviewDetailsView$$ViewBinder<T extends ReviewDetailsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        // The quoted text is only the field description shown in the error when the id is absent
        // or the view has the wrong type; it does not affect which view is found.
        view = finder.findRequiredView(source, R.id.mainReviewLayout, "field 'mMainReviewLayout'");
        // castView takes its target type from the field being assigned, so a layout view whose
        // class does not match the field fails here at bind time rather than later at first use.
        target.mMainReviewLayout = finder.castView(view, R.id.mainReviewLayout, "field 'mMainReviewLayout'");
        // The id and the field name differ here: driveEstimateRecyclerView fills
        // mDriveEstimateSnappingRecyclerView, so a rename has to touch the id, the field and the
        // description string.
        view = finder.findRequiredView(source, R.id.driveEstimateRecyclerView, "field 'mDriveEstimateSnappingRecyclerView'");
        target.mDriveEstimateSnappingRecyclerView = finder.castView(view, R.id.driveEstimateRecyclerView, "field 'mDriveEstimateSnappingRecyclerView'");
        view = finder.findRequiredView(source, R.id.driveEstimateUnit, "field 'mDriveEstimateUnit'");
        target.mDriveEstimateUnit = finder.castView(view, R.id.driveEstimateUnit, "field 'mDriveEstimateUnit'");
        view = finder.findRequiredView(source, R.id.fareDetails, "field 'mFareDetails'");
        target.mFareDetails = finder.castView(view, R.id.fareDetails, "field 'mFareDetails'");
        view = finder.findRequiredView(source, R.id.promoCode, "field 'mPromoCode'");
        target.mPromoCode = finder.castView(view, R.id.promoCode, "field 'mPromoCode'");
        view = finder.findRequiredView(source, R.id.requestDriver, "field 'mRequestDriver'");
        target.mRequestDriver = finder.castView(view, R.id.requestDriver, "field 'mRequestDriver'");
        view = finder.findRequiredView(source, R.id.requestDriverButton, "field 'mRequestDriverButton'");
        target.mRequestDriverButton = finder.castView(view, R.id.requestDriverButton, "field 'mRequestDriverButton'");
        view = finder.findRequiredView(source, R.id.bottomActionsSection, "field 'mBottomActionsSection'");
        target.mBottomActionsSection = finder.castView(view, R.id.bottomActionsSection, "field 'mBottomActionsSection'");
        view = finder.findRequiredView(source, R.id.progressFareEstimate, "field 'mProgressFareEstimate'");
        target.mProgressFareEstimate = finder.castView(view, R.id.progressFareEstimate, "field 'mProgressFareEstimate'");
        view = finder.findRequiredView(source, R.id.fareEstimateText, "field 'mFareEstimateText'");
        target.mFareEstimateText = finder.castView(view, R.id.fareEstimateText, "field 'mFareEstimateText'");
        view = finder.findRequiredView(source, R.id.promoCodeAppliedSection, "field 'mPromoCodeAppliedSection'");
        target.mPromoCodeAppliedSection = finder.castView(view, R.id.promoCodeAppliedSection, "field 'mPromoCodeAppliedSection'");
        view = finder.findRequiredView(source, R.id.appliedPromoCode, "field 'mAppliedPromoCode'");
        target.mAppliedPromoCode = finder.castView(view, R.id.appliedPromoCode, "field 'mAppliedPromoCode'");
        view = finder.findRequiredView(source, R.id.clearPromoButton, "field 'mClearPromoButton'");
        target.mClearPromoButton = finder.castView(view, R.id.clearPromoButton, "field 'mClearPromoButton'");
        view = finder.findRequiredView(source, R.id.currentPaymentImageView, "field 'mCurrentPaymentImageView'");
        target.mCurrentPaymentImageView = finder.castView(view, R.id.currentPaymentImageView, "field 'mCurrentPaymentImageView'");
        // Another id and field pair whose names differ: requestCallIndicator fills
        // mRequestApiCallIndicator.
        view = finder.findRequiredView(source, R.id.requestCallIndicator, "field 'mRequestApiCallIndicator'");
        target.mRequestApiCallIndicator = finder.castView(view, R.id.requestCallIndicator, "field 'mRequestApiCallIndicator'");
        view = finder.findRequiredView(source, R.id.etaCallIndicator, "field 'mEtaCallIndicator'");
        target.mEtaCallIndicator = finder.castView(view, R.id.etaCallIndicator, "field 'mEtaCallIndicator'");
        view = finder.findRequiredView(source, R.id.duWalletBalance, "field 'mDuWalletBalance'");
        target.mDuWalletBalance = finder.castView(view, R.id.duWalletBalance, "field 'mDuWalletBalance'");
        // The fastpayArea id fills mFastpaySection, so searching by either name alone finds only
        // one side.
        view = finder.findRequiredView(source, R.id.fastpayArea, "field 'mFastpaySection'");
        target.mFastpaySection = finder.castView(view, R.id.fastpayArea, "field 'mFastpaySection'");
        view = finder.findRequiredView(source, R.id.walletName, "field 'mWalletName'");
        target.mWalletName = finder.castView(view, R.id.walletName, "field 'mWalletName'");
        view = finder.findRequiredView(source, R.id.duMoneySection, "field 'mDuMoneySection'");
        target.mDuMoneySection = finder.castView(view, R.id.duMoneySection, "field 'mDuMoneySection'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the target drops its references to the views;
        // this list must stay in step with the lookups in bind.
        target.mMainReviewLayout = null;
        target.mDriveEstimateSnappingRecyclerView = null;
        target.mDriveEstimateUnit = null;
        target.mFareDetails = null;
        target.mPromoCode = null;
        target.mRequestDriver = null;
        target.mRequestDriverButton = null;
        target.mBottomActionsSection = null;
        target.mProgressFareEstimate = null;
        target.mFareEstimateText = null;
        target.mPromoCodeAppliedSection = null;
        target.mAppliedPromoCode = null;
        target.mClearPromoButton = null;
        target.mCurrentPaymentImageView = null;
        target.mRequestApiCallIndicator = null;
        target.mEtaCallIndicator = null;
        target.mDuWalletBalance = null;
        target.mFastpaySection = null;
        target.mWalletName = null;
        target.mDuMoneySection = null;
    }
}
