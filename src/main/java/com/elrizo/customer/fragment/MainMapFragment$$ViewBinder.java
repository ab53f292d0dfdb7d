/*
 * Copies views from an inflated layout into the fields of a MainMapFragment, then clears them
 * again. bind looks up each of twenty-two view ids in source through the ButterKnife Finder, casts
 * the result to the field's type where needed and assigns it. unbind sets the same twenty-two
 * fields to null. The fragment can use these fields only between bind and unbind; after unbind
 * every one of them is null.
 */
package com.elrizo.customer.fragment;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.BookingButtonsView;
import com.elrizo.customer.view.CarTransmissionBarView;
import com.elrizo.customer.view.CarTypeView;
import com.elrizo.customer.view.MapPointerView;
import com.elrizo.customer.view.ReviewDetailsView;
import com.elrizo.customer.view.TradeGothicTextView;
import com.elrizo.customer.view.TripBarView;
import com.elrizo.customer.view.seekBar.PhasedSeekBar;

/**
 * The type parameter is bounded by MainMapFragment, so the binder accepts the fragment or any
 * subclass. It writes the fields directly, so none of them can be private.
 */
public class MainMapFragment$$ViewBinder<T extends MainMapFragment> implements ButterKnife.ViewBinder<T> {
   /**
    * source is the object the Finder searches, and each lookup passes a field description for
    * error text. findRequiredView throws when an id is missing, so a layout lacking any of these
    * ids fails here instead of leaving a null field.
    */
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The locals view and view1 only take turns as scratch holders. Each field takes the view
      // found just before it, so reusing them carries no state from one lookup to the next.
      View view = (View)finder.findRequiredView(source, R.id.mainMapLayout, "field 'mMainMapLayout'");
      // castView casts to the field's type. If the layout has a view of another class under this
      // id, binding fails at this cast and the error names the field.
      target.mMainMapLayout = (RelativeLayout)finder.castView(view, R.id.mainMapLayout, "field 'mMainMapLayout'");
      View view1 = (View)finder.findRequiredView(source, R.id.bottomControlsSection, "field 'mBottomControlsSection'");
      target.mBottomControlsSection = (RelativeLayout)finder.castView(view1, R.id.bottomControlsSection, "field 'mBottomControlsSection'");
      view = (View)finder.findRequiredView(source, R.id.tripTypeBar, "field 'mTripTypeBar'");
      target.mTripTypeBar = (TripBarView)finder.castView(view, R.id.tripTypeBar, "field 'mTripTypeBar'");
      view1 = (View)finder.findRequiredView(source, R.id.tripTypeLayout, "field 'mTripTypeLayout'");
      target.mTripTypeLayout = (RelativeLayout)finder.castView(view1, R.id.tripTypeLayout, "field 'mTripTypeLayout'");
      view = (View)finder.findRequiredView(source, R.id.bottomArea, "field 'mBottomArea'");
      target.mBottomArea = (RelativeLayout)finder.castView(view, R.id.bottomArea, "field 'mBottomArea'");
      // The id psb_hor feeds mBookingTypeBar, so the id and field names differ here. Renaming
      // either side must keep this pairing.
      view1 = (View)finder.findRequiredView(source, R.id.psb_hor, "field 'mBookingTypeBar'");
      target.mBookingTypeBar = (PhasedSeekBar)finder.castView(view1, R.id.psb_hor, "field 'mBookingTypeBar'");
      view = (View)finder.findRequiredView(source, R.id.carServiceView, "field 'mCarServiceView'");
      target.mCarServiceView = (LinearLayout)finder.castView(view, R.id.carServiceView, "field 'mCarServiceView'");
      view1 = (View)finder.findRequiredView(source, R.id.bottomBarBorder, "field 'mBottomBarBorder'");
      // No castView here, because the field takes a plain View, so any view class under this id is
      // accepted.
      target.mBottomBarBorder = view1;
      view = (View)finder.findRequiredView(source, R.id.mapPointer, "field 'mMapPointer'");
      target.mMapPointer = (MapPointerView)finder.castView(view, R.id.mapPointer, "field 'mMapPointer'");
      view1 = (View)finder.findRequiredView(source, R.id.destinationPointer, "field 'mDestinationPointer'");
      target.mDestinationPointer = (MapPointerView)finder.castView(view1, R.id.destinationPointer, "field 'mDestinationPointer'");
      view = (View)finder.findRequiredView(source, R.id.pickupPointer, "field 'mPickupPointer'");
      target.mPickupPointer = (MapPointerView)finder.castView(view, R.id.pickupPointer, "field 'mPickupPointer'");
      view1 = (View)finder.findRequiredView(source, R.id.dummy_map_image, "field 'dummyMapImage'");
      target.dummyMapImage = (ImageView)finder.castView(view1, R.id.dummy_map_image, "field 'dummyMapImage'");
      view = (View)finder.findRequiredView(source, R.id.currentLocation, "field 'mCurrentLocation'");
      target.mCurrentLocation = (Button)finder.castView(view, R.id.currentLocation, "field 'mCurrentLocation'");
      view1 = (View)finder.findRequiredView(source, R.id.selectDriveDetailsLayout, "field 'mSelectDriveDetailsLayout'");
      target.mSelectDriveDetailsLayout = (LinearLayout)finder.castView(view1, R.id.selectDriveDetailsLayout, "field 'mSelectDriveDetailsLayout'");
      view = (View)finder.findRequiredView(source, R.id.carTransmissionBar, "field 'mCarTransmissionBar'");
      target.mCarTransmissionBar = (CarTransmissionBarView)finder.castView(view, R.id.carTransmissionBar, "field 'mCarTransmissionBar'");
      view1 = (View)finder.findRequiredView(source, R.id.bottomMessageBar, "field 'mBottomMessageBar'");
      target.mBottomMessageBar = (RelativeLayout)finder.castView(view1, R.id.bottomMessageBar, "field 'mBottomMessageBar'");
      view = (View)finder.findRequiredView(source, R.id.selectDriveDetailsCardShadow, "field 'mSelectDriveDetailsCardShadow'");
      // The field takes a plain View, as with mBottomBarBorder, so no cast is done.
      target.mSelectDriveDetailsCardShadow = view;
      view1 = (View)finder.findRequiredView(source, R.id.bottomMessage, "field 'mBottomMessage'");
      target.mBottomMessage = (TradeGothicTextView)finder.castView(view1, R.id.bottomMessage, "field 'mBottomMessage'");
      view = (View)finder.findRequiredView(source, R.id.carTypeView, "field 'mCarTypeView'");
      target.mCarTypeView = (CarTypeView)finder.castView(view, R.id.carTypeView, "field 'mCarTypeView'");
      view1 = (View)finder.findRequiredView(source, R.id.reviewDetailsView, "field 'mReviewDetailsView'");
      target.mReviewDetailsView = (ReviewDetailsView)finder.castView(view1, R.id.reviewDetailsView, "field 'mReviewDetailsView'");
      view = (View)finder.findRequiredView(source, R.id.bottomPaddingForPointer, "field 'mBottomPaddingForPointer'");
      // The cast is to android.support.v4.widget.Space as imported above, so the layout must use
      // that class under this id for the cast to pass.
      target.mBottomPaddingForPointer = (Space)finder.castView(view, R.id.bottomPaddingForPointer, "field 'mBottomPaddingForPointer'");
      view1 = (View)finder.findRequiredView(source, R.id.bookingButtonsView, "field 'mBookingButtonsView'");
      target.mBookingButtonsView = (BookingButtonsView)finder.castView(view1, R.id.bookingButtonsView, "field 'mBookingButtonsView'");
   }

   /**
    * Nulls every field bind assigned, in the same order, so the fragment no longer references
    * these views. It does not use source. A field added to bind needs a matching line here, or the
    * view stays referenced.
    */
   public void unbind(T target) {
      target.mMainMapLayout = null;
      target.mBottomControlsSection = null;
      target.mTripTypeBar = null;
      target.mTripTypeLayout = null;
      target.mBottomArea = null;
      target.mBookingTypeBar = null;
      target.mCarServiceView = null;
      target.mBottomBarBorder = null;
      target.mMapPointer = null;
      target.mDestinationPointer = null;
      target.mPickupPointer = null;
      target.dummyMapImage = null;
      target.mCurrentLocation = null;
      target.mSelectDriveDetailsLayout = null;
      target.mCarTransmissionBar = null;
      target.mBottomMessageBar = null;
      target.mSelectDriveDetailsCardShadow = null;
      target.mBottomMessage = null;
      target.mCarTypeView = null;
      target.mReviewDetailsView = null;
      target.mBottomPaddingForPointer = null;
      target.mBookingButtonsView = null;
   }
}
