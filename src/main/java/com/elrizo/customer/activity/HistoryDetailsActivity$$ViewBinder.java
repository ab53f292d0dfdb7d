/*
 * Fills each view field of a HistoryDetailsActivity from its layout and clears those fields again.
 * bind finds every view by its resource id through the ButterKnife Finder, casts it to the field's
 * type and stores it on the target. unbind sets the same fields back to null. bind must run after
 * the layout has been set on the source, because every lookup here is required and the Finder is
 * given a field description to report when a view is absent or has the wrong type.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.RatingView;

/**
 * Generic over T so a subclass of HistoryDetailsActivity can use the same binding. The fields it
 * writes have no access modifier on the activity, which is why this class sits in the same
 * package.
 */
public class HistoryDetailsActivity$$ViewBinder<T extends com.elrizo.customer.activity.HistoryDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. Each pair of lines finds a view and then casts
   * it. A missing id fails at findRequiredView and a class that does not match the field type
   * fails at castView, each reporting the quoted field name.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every id looked up here must exist in the layout attached to source. Adding a field to the
    // activity means adding a find-and-cast pair here.
    view = (View) finder.findRequiredView(source, R.id.tripType, "field 'mTripType'");
    target.mTripType = (TextView) finder.castView(view, R.id.tripType, "field 'mTripType'");
    view = (View) finder.findRequiredView(source, R.id.bookingClass, "field 'mBookingClass'");
    target.mBookingClass = (TextView) finder.castView(view, R.id.bookingClass, "field 'mBookingClass'");
    view = (View) finder.findRequiredView(source, R.id.driverPhoto, "field 'mDriverPhoto'");
    target.mDriverPhoto = (ImageView) finder.castView(view, R.id.driverPhoto, "field 'mDriverPhoto'");
    view = (View) finder.findRequiredView(source, R.id.driverName, "field 'mDriverName'");
    target.mDriverName = (TextView) finder.castView(view, R.id.driverName, "field 'mDriverName'");
    view = (View) finder.findRequiredView(source, R.id.tripStartData, "field 'mTripStartData'");
    target.mTripStartData = (TextView) finder.castView(view, R.id.tripStartData, "field 'mTripStartData'");
    view = (View) finder.findRequiredView(source, R.id.tripStartAddress, "field 'mTripStartAddress'");
    target.mTripStartAddress = (TextView) finder.castView(view, R.id.tripStartAddress, "field 'mTripStartAddress'");
    view = (View) finder.findRequiredView(source, R.id.tripEndData, "field 'mTripEndData'");
    target.mTripEndData = (TextView) finder.castView(view, R.id.tripEndData, "field 'mTripEndData'");
    view = (View) finder.findRequiredView(source, R.id.tripEndAddress, "field 'mTripEndAddress'");
    target.mTripEndAddress = (TextView) finder.castView(view, R.id.tripEndAddress, "field 'mTripEndAddress'");
    view = (View) finder.findRequiredView(source, R.id.usageTime, "field 'mUsageTime'");
    target.mUsageTime = (TextView) finder.castView(view, R.id.usageTime, "field 'mUsageTime'");
    view = (View) finder.findRequiredView(source, R.id.shareText, "field 'mShareText'");
    target.mShareText = (TextView) finder.castView(view, R.id.shareText, "field 'mShareText'");
    view = (View) finder.findRequiredView(source, R.id.carTransmissionImageView, "field 'mCarTransmissionImage'");
    target.mCarTransmissionImage = (ImageView) finder.castView(view, R.id.carTransmissionImageView, "field 'mCarTransmissionImage'");
    view = (View) finder.findRequiredView(source, R.id.carTransmissionTypeTextView, "field 'mCarTransmissionType'");
    target.mCarTransmissionType = (TextView) finder.castView(view, R.id.carTransmissionTypeTextView, "field 'mCarTransmissionType'");
    view = (View) finder.findRequiredView(source, R.id.fare, "field 'mFare'");
    target.mFare = (TextView) finder.castView(view, R.id.fare, "field 'mFare'");
    view = (View) finder.findRequiredView(source, R.id.repeatButton, "field 'mRepeatButton'");
    target.mRepeatButton = (LinearLayout) finder.castView(view, R.id.repeatButton, "field 'mRepeatButton'");
    // repeatDivider is declared as a plain View, so the found view is assigned directly and needs
    // no castView step.
    view = (View) finder.findRequiredView(source, R.id.repeatDivider, "field 'repeatDivider'");
    target.repeatDivider = view;
    view = (View) finder.findRequiredView(source, R.id.breakupButton, "field 'mBreakupButton'");
    target.mBreakupButton = (LinearLayout) finder.castView(view, R.id.breakupButton, "field 'mBreakupButton'");
    view = (View) finder.findRequiredView(source, R.id.helpButton, "field 'mHelpButton'");
    target.mHelpButton = (LinearLayout) finder.castView(view, R.id.helpButton, "field 'mHelpButton'");
    view = (View) finder.findRequiredView(source, R.id.ratingView, "field 'mRatingView'");
    target.mRatingView = (RatingView) finder.castView(view, R.id.ratingView, "field 'mRatingView'");
    view = (View) finder.findRequiredView(source, R.id.usageTimeBlock, "field 'usageLayout'");
    target.usageLayout = (LinearLayout) finder.castView(view, R.id.usageTimeBlock, "field 'usageLayout'");
    view = (View) finder.findRequiredView(source, R.id.shareLayout, "field 'shareLayout'");
    target.shareLayout = (LinearLayout) finder.castView(view, R.id.shareLayout, "field 'shareLayout'");
    view = (View) finder.findRequiredView(source, R.id.toolbarCancelButton, "field 'mBackButton'");
    target.mBackButton = (TextView) finder.castView(view, R.id.toolbarCancelButton, "field 'mBackButton'");
  }

  /**
   * Drops every reference that bind stored, in the same order, so the activity holds no views
   * after unbinding. Any field added to bind needs a matching null assignment here.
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
    target.mShareText = null;
    target.mCarTransmissionImage = null;
    target.mCarTransmissionType = null;
    target.mFare = null;
    target.mRepeatButton = null;
    target.repeatDivider = null;
    target.mBreakupButton = null;
    target.mHelpButton = null;
    target.mRatingView = null;
    target.usageLayout = null;
    target.shareLayout = null;
    target.mBackButton = null;
  }
}
