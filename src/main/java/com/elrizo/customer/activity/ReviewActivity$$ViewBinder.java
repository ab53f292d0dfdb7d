/*
 * Wires the eleven view fields of ReviewActivity to the views in its layout, and releases them
 * again. bind finds each id in source through the Finder and casts the view to the field's type.
 * unbind later sets the same fields back to null, so after it every one of them reads as null.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.ReviewDetailsView;
import com.elrizo.customer.view.TradeGothicTextView;

/**
 * The bound on T lets the binder assign the activity's package-private view fields directly,
 * without reflection or setters.
 */
public class ReviewActivity$$ViewBinder<T extends com.elrizo.customer.activity.ReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required: the finder fails with an error naming the field when source has
    // no view with the id, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.toolbarBackButton, "field 'mClose'");
    // castView converts the found view to the declared field type; a layout view of another type
    // fails here with the same field description, not later where the field is used.
    target.mClose = finder.castView(view, R.id.toolbarBackButton, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.reviewDetailsView, "field 'mReviewDetailsView'");
    target.mReviewDetailsView = finder.castView(view, R.id.reviewDetailsView, "field 'mReviewDetailsView'");
    view = finder.findRequiredView(source, R.id.dropReviewBar, "field 'mDropReviewBar'");
    target.mDropReviewBar = finder.castView(view, R.id.dropReviewBar, "field 'mDropReviewBar'");
    view = finder.findRequiredView(source, R.id.pickupReview, "field 'mPickupReview'");
    target.mPickupReview = finder.castView(view, R.id.pickupReview, "field 'mPickupReview'");
    view = finder.findRequiredView(source, R.id.dropReview, "field 'mDropReview'");
    target.mDropReview = finder.castView(view, R.id.dropReview, "field 'mDropReview'");
    view = finder.findRequiredView(source, R.id.selectedCarType, "field 'mSelectedCarType'");
    target.mSelectedCarType = finder.castView(view, R.id.selectedCarType, "field 'mSelectedCarType'");
    view = finder.findRequiredView(source, R.id.selectedCarTypeIcon, "field 'mSelectedCarTypeIcon'");
    target.mSelectedCarTypeIcon = finder.castView(view, R.id.selectedCarTypeIcon, "field 'mSelectedCarTypeIcon'");
    view = finder.findRequiredView(source, R.id.pickedDateTime, "field 'mPickedDateTime'");
    target.mPickedDateTime = finder.castView(view, R.id.pickedDateTime, "field 'mPickedDateTime'");
    view = finder.findRequiredView(source, R.id.selectedDateTimeSection, "field 'mSelectedDateTimeSection'");
    target.mSelectedDateTimeSection = finder.castView(view, R.id.selectedDateTimeSection, "field 'mSelectedDateTimeSection'");
    view = finder.findRequiredView(source, R.id.selectedCarTypeSection, "field 'mSelectedCarTypeSection'");
    target.mSelectedCarTypeSection = finder.castView(view, R.id.selectedCarTypeSection, "field 'mSelectedCarTypeSection'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views so the hierarchy can be
    // released; the views themselves are left as they are.
    target.mClose = null;
    target.mToolbarTitle = null;
    target.mReviewDetailsView = null;
    target.mDropReviewBar = null;
    target.mPickupReview = null;
    target.mDropReview = null;
    target.mSelectedCarType = null;
    target.mSelectedCarTypeIcon = null;
    target.mPickedDateTime = null;
    target.mSelectedDateTimeSection = null;
    target.mSelectedCarTypeSection = null;
  }
}
