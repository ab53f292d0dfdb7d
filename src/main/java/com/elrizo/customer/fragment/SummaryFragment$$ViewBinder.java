/*
 * Connects each view field of a SummaryFragment to its view in an inflated layout, and clears
 * those fields again. bind looks up each id in the source through the ButterKnife Finder and
 * requires it to be present. It then casts the view to the field's declared type and stores it on
 * the target. unbind sets every one of those same fields back to null. The text passed with each
 * lookup names the field, so a failed lookup or cast can report which field it was.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

/**
 * The type parameter is bounded by SummaryFragment, so the binder can write that fragment's
 * package-visible fields directly. Any subclass of SummaryFragment is bound the same way.
 */
public class SummaryFragment$$ViewBinder<T extends SummaryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches for views; SummaryFragment passes its inflated root
   * view. The 24 fields are found and cast one after another. A missing id makes findRequiredView
   * throw at that point, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable holds each looked-up view only until it has been cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tripType, "field 'mTripType'");
    // castView converts the view to the type of the field it is assigned to, here TextView. If the
    // layout holds a different view type under this id, the cast fails and names the field.
    target.mTripType = finder.castView(view, R.id.tripType, "field 'mTripType'");
    view = finder.findRequiredView(source, R.id.bookingClass, "field 'mBookingClass'");
    target.mBookingClass = finder.castView(view, R.id.bookingClass, "field 'mBookingClass'");
    view = finder.findRequiredView(source, R.id.driverPhoto, "field 'mDriverPhoto'");
    // This target field is an ImageView. Its layout view must therefore be an ImageView or a
    // subclass of one.
    target.mDriverPhoto = finder.castView(view, R.id.driverPhoto, "field 'mDriverPhoto'");
    view = finder.findRequiredView(source, R.id.driverName, "field 'mDriverName'");
    target.mDriverName = finder.castView(view, R.id.driverName, "field 'mDriverName'");
    view = finder.findRequiredView(source, R.id.tripStartData, "field 'mTripStartData'");
    target.mTripStartData = finder.castView(view, R.id.tripStartData, "field 'mTripStartData'");
    view = finder.findRequiredView(source, R.id.tripStartAddress, "field 'mTripStartAddress'");
    target.mTripStartAddress = finder.castView(view, R.id.tripStartAddress, "field 'mTripStartAddress'");
    view = finder.findRequiredView(source, R.id.tripEndData, "field 'mTripEndData'");
    target.mTripEndData = finder.castView(view, R.id.tripEndData, "field 'mTripEndData'");
    view = finder.findRequiredView(source, R.id.tripEndAddress, "field 'mTripEndAddress'");
    target.mTripEndAddress = finder.castView(view, R.id.tripEndAddress, "field 'mTripEndAddress'");
    view = finder.findRequiredView(source, R.id.usageTime, "field 'mUsageTime'");
    target.mUsageTime = finder.castView(view, R.id.usageTime, "field 'mUsageTime'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    // The share section is a LinearLayout. SummaryFragment toggles its visibility depending on how
    // many friends shared the trip.
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.shareText, "field 'shareText'");
    target.shareText = finder.castView(view, R.id.shareText, "field 'shareText'");
    view = finder.findRequiredView(source, R.id.share_fare, "field 'shareFare'");
    target.shareFare = finder.castView(view, R.id.share_fare, "field 'shareFare'");
    view = finder.findRequiredView(source, R.id.fare, "field 'mFare'");
    target.mFare = finder.castView(view, R.id.fare, "field 'mFare'");
    view = finder.findRequiredView(source, R.id.payButton, "field 'mPayButton'");
    target.mPayButton = finder.castView(view, R.id.payButton, "field 'mPayButton'");
    view = finder.findRequiredView(source, R.id.changeButton, "field 'mChange'");
    target.mChange = finder.castView(view, R.id.changeButton, "field 'mChange'");
    view = finder.findRequiredView(source, R.id.breakupButton, "field 'mBreakupButton'");
    target.mBreakupButton = finder.castView(view, R.id.breakupButton, "field 'mBreakupButton'");
    view = finder.findRequiredView(source, R.id.helpButton, "field 'mHelpButton'");
    target.mHelpButton = finder.castView(view, R.id.helpButton, "field 'mHelpButton'");
    view = finder.findRequiredView(source, R.id.paymentSection, "field 'mPaymentSection'");
    target.mPaymentSection = finder.castView(view, R.id.paymentSection, "field 'mPaymentSection'");
    view = finder.findRequiredView(source, R.id.currentPaymentImageView, "field 'mCurrentPaymentImage'");
    target.mCurrentPaymentImage = finder.castView(view, R.id.currentPaymentImageView, "field 'mCurrentPaymentImage'");
    view = finder.findRequiredView(source, R.id.goCashlessSection, "field 'mGoCashlessSection'");
    target.mGoCashlessSection = finder.castView(view, R.id.goCashlessSection, "field 'mGoCashlessSection'");
    view = finder.findRequiredView(source, R.id.goCashlessText, "field 'mGoCashless'");
    target.mGoCashless = finder.castView(view, R.id.goCashlessText, "field 'mGoCashless'");
    view = finder.findRequiredView(source, R.id.walletBalanceDivider, "field 'mWalletBalanceDivider'");
    target.mWalletBalanceDivider = finder.castView(view, R.id.walletBalanceDivider, "field 'mWalletBalanceDivider'");
    view = finder.findRequiredView(source, R.id.walletBalanceTextView, "field 'mWalletBalance'");
    target.mWalletBalance = finder.castView(view, R.id.walletBalanceTextView, "field 'mWalletBalance'");
    view = finder.findRequiredView(source, R.id.progressDots, "field 'progressDots'");
    // progressDots is a public field of the dilating-dots progress bar type. It is bound exactly
    // like the package-visible fields.
    target.progressDots = finder.castView(view, R.id.progressDots, "field 'progressDots'");
  }

  /**
   * Nulls the same 24 fields that bind sets, so the fragment stops referencing views after they
   * are released. Any field added to bind needs a matching line here, or its view stays
   * referenced.
   */
  @Override public void unbind(T target) {
    target.mTripType = null;
    target.mBookingClass = null;
    target.mDriverPhoto = null;
    target.mDriverName = null;
    target.mTripStartData = null;
    target.mTripStartAddress = null;
    target.mTripEndData = null;
    target.mTripEndAddress = null;
    target.mUsageTime = null;
    target.shareLayout = null;
    target.shareText = null;
    target.shareFare = null;
    target.mFare = null;
    target.mPayButton = null;
    target.mChange = null;
    target.mBreakupButton = null;
    target.mHelpButton = null;
    target.mPaymentSection = null;
    target.mCurrentPaymentImage = null;
    target.mGoCashlessSection = null;
    target.mGoCashless = null;
    target.mWalletBalanceDivider = null;
    target.mWalletBalance = null;
    target.progressDots = null;
  }
}
