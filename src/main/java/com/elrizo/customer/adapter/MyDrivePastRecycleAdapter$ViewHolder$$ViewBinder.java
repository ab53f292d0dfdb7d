/*
 * Connects each view field of the adapter's ViewHolder to the matching view in an inflated row,
 * and later releases those references. ButterKnife.bind, called from the ViewHolder constructor,
 * reaches bind with the row view as source. bind looks up each id and casts the view to the
 * field's declared type. unbind sets the same twenty-six fields back to null, so the two lists
 * have to be kept in step.
 */
package com.elrizo.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

/**
 * T is bounded by the ViewHolder, so bind and unbind can write its fields directly; those fields
 * have package access, which requires this class to sit in the same package as the adapter.
 */
public class MyDrivePastRecycleAdapter$ViewHolder$$ViewBinder<T extends com.elrizo.customer.adapter.MyDrivePastRecycleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed over by ButterKnife.bind, and finder resolves ids against it.
   * The one local view is reused for every lookup, and each lookup is followed at once by a cast
   * into its target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is absent from
    // the source. A row layout missing any of these ids therefore breaks the ViewHolder
    // constructor before any click listener is attached.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    // castView converts to the field's declared type, here RelativeLayout; the id and description
    // are passed so that a type mismatch is reported against this field.
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.text_trip_type, "field 'txtTripType'");
    target.txtTripType = finder.castView(view, R.id.text_trip_type, "field 'txtTripType'");
    view = finder.findRequiredView(source, R.id.text_booking_type, "field 'txtBookingType'");
    target.txtBookingType = finder.castView(view, R.id.text_booking_type, "field 'txtBookingType'");
    view = finder.findRequiredView(source, R.id.layout_driver_name, "field 'layoutDriverName'");
    target.layoutDriverName = finder.castView(view, R.id.layout_driver_name, "field 'layoutDriverName'");
    // Field names need not match their ids, as here where text_driver_title fills txtDriverName;
    // when renaming either one, keep the id, the description string and the field aligned.
    view = finder.findRequiredView(source, R.id.text_driver_title, "field 'txtDriverName'");
    target.txtDriverName = finder.castView(view, R.id.text_driver_title, "field 'txtDriverName'");
    view = finder.findRequiredView(source, R.id.im_search_icon, "field 'imgGreenDot'");
    target.imgGreenDot = finder.castView(view, R.id.im_search_icon, "field 'imgGreenDot'");
    view = finder.findRequiredView(source, R.id.im_back_icon, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.im_back_icon, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_pick_up_address, "field 'txtPickUp'");
    target.txtPickUp = finder.castView(view, R.id.tv_pick_up_address, "field 'txtPickUp'");
    view = finder.findRequiredView(source, R.id.tv_destination_address_meet, "field 'txtDrop'");
    target.txtDrop = finder.castView(view, R.id.tv_destination_address_meet, "field 'txtDrop'");
    view = finder.findRequiredView(source, R.id.destination_layout, "field 'destinationLayout'");
    target.destinationLayout = finder.castView(view, R.id.destination_layout, "field 'destinationLayout'");
    view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.info_layout, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
    view = finder.findRequiredView(source, R.id.layout_booking_details, "field 'layoutBookingDetails'");
    target.layoutBookingDetails = finder.castView(view, R.id.layout_booking_details, "field 'layoutBookingDetails'");
    view = finder.findRequiredView(source, R.id.driverPhotoImageView, "field 'driverPhoto'");
    target.driverPhoto = finder.castView(view, R.id.driverPhotoImageView, "field 'driverPhoto'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.text_date, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.text_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.text_amount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.text_amount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.text_booking_task, "field 'txtBookingTask'");
    target.txtBookingTask = finder.castView(view, R.id.text_booking_task, "field 'txtBookingTask'");
    // The repeat, help and view-details containers bound here are among the views the ViewHolder
    // constructor gives its click listener, so they must be non-null by the time binding ends.
    view = finder.findRequiredView(source, R.id.repeat_drive, "field 'repeatDrive'");
    target.repeatDrive = finder.castView(view, R.id.repeat_drive, "field 'repeatDrive'");
    view = finder.findRequiredView(source, R.id.repeatImage, "field 'repeatImage'");
    target.repeatImage = finder.castView(view, R.id.repeatImage, "field 'repeatImage'");
    view = finder.findRequiredView(source, R.id.help_drive, "field 'helpDrive'");
    target.helpDrive = finder.castView(view, R.id.help_drive, "field 'helpDrive'");
    view = finder.findRequiredView(source, R.id.view_drive, "field 'viewDrive'");
    target.viewDrive = finder.castView(view, R.id.view_drive, "field 'viewDrive'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'shareLayout'");
    target.shareLayout = finder.castView(view, R.id.layout_share, "field 'shareLayout'");
    view = finder.findRequiredView(source, R.id.countFriends, "field 'countFriends'");
    target.countFriends = finder.castView(view, R.id.countFriends, "field 'countFriends'");
    view = finder.findRequiredView(source, R.id.friendsText, "field 'friendsText'");
    target.friendsText = finder.castView(view, R.id.friendsText, "field 'friendsText'");
  }

  /**
   * Clears every field that bind sets, so the holder no longer references the row's views; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mainContent = null;
    target.layoutContent = null;
    target.txtTripType = null;
    target.txtBookingType = null;
    target.layoutDriverName = null;
    target.txtDriverName = null;
    target.imgGreenDot = null;
    target.imgBack = null;
    target.txtPickUp = null;
    target.txtDrop = null;
    target.destinationLayout = null;
    target.infoLayout = null;
    target.buttonLayout = null;
    target.layoutBookingDetails = null;
    target.driverPhoto = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtAmount = null;
    target.txtBookingTask = null;
    target.repeatDrive = null;
    target.repeatImage = null;
    target.helpDrive = null;
    target.viewDrive = null;
    target.shareLayout = null;
    target.countFriends = null;
    target.friendsText = null;
  }
}
