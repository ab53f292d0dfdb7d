/*
 * Binds the rating dialog fragment's eleven widget fields to views in its inflated layout, and
 * later releases them. ButterKnife calls bind once the fragment's view exists, looking each view
 * up by resource id and casting it to the field's declared type. unbind clears the same fields so
 * the fragment stops holding the views.
 */
package com.elrizo.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

/**
 * Generic over subclasses of the fragment, so one binder serves them; the fields it writes have no
 * access modifier, which is why this class sits in the fragment's package.
 */
public class RateDriveDialogFragment$$ViewBinder<T extends RateDriveDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails with the
   * quoted field name if the layout lacks it, then castView converts the View to the field's type,
   * so a missing view or wrong type surfaces here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedbackTextView, "field 'feedbackTextView'");
    target.feedbackTextView = finder.castView(view, R.id.feedbackTextView, "field 'feedbackTextView'");
    view = finder.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit'");
    target.buttonSubmit = finder.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.reasonListView, "field 'reasonListView'");
    target.reasonListView = finder.castView(view, R.id.reasonListView, "field 'reasonListView'");
    view = finder.findRequiredView(source, R.id.drivername, "field 'drivername'");
    target.drivername = finder.castView(view, R.id.drivername, "field 'drivername'");
    view = finder.findRequiredView(source, R.id.dateTime, "field 'dateTime'");
    target.dateTime = finder.castView(view, R.id.dateTime, "field 'dateTime'");
    view = finder.findRequiredView(source, R.id.fare, "field 'fare'");
    target.fare = finder.castView(view, R.id.fare, "field 'fare'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.tripTypeTextView, "field 'tripTypeTextView'");
    target.tripTypeTextView = finder.castView(view, R.id.tripTypeTextView, "field 'tripTypeTextView'");
    view = finder.findRequiredView(source, R.id.driverPhotoImageView, "field 'driverPhotoImageView'");
    target.driverPhotoImageView = finder.castView(view, R.id.driverPhotoImageView, "field 'driverPhotoImageView'");
    view = finder.findRequiredView(source, R.id.buttonSubmitTextView, "field 'buttonSubmitTextView'");
    target.buttonSubmitTextView = finder.castView(view, R.id.buttonSubmitTextView, "field 'buttonSubmitTextView'");
  }

  /**
   * Nulls exactly the fields bind set; anything reading them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.feedbackTextView = null;
    target.buttonSubmit = null;
    target.ratingBar = null;
    target.reasonListView = null;
    target.drivername = null;
    target.dateTime = null;
    target.fare = null;
    target.status = null;
    target.tripTypeTextView = null;
    target.driverPhotoImageView = null;
    target.buttonSubmitTextView = null;
  }
}
