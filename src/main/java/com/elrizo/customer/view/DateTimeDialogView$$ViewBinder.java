/*
 * Connects a DateTimeDialogView to the views of its inflated layout. bind looks up each of seven
 * ids in the source through the Finder, casts the view to the field's type and stores it on the
 * target. unbind nulls the same seven fields. The quoted field names serve only as error text when
 * a required view is absent or has the wrong type.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class DateTimeDialogView$$ViewBinder<T extends DateTimeDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here rather than leaving a
   * null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarSnappingRecyclerView, "field 'calendarSnappingRecyclerView'");
    target.calendarSnappingRecyclerView = finder.castView(view, R.id.calendarSnappingRecyclerView, "field 'calendarSnappingRecyclerView'");
    view = finder.findRequiredView(source, R.id.hourWheelView, "field 'hourWheelView'");
    target.hourWheelView = finder.castView(view, R.id.hourWheelView, "field 'hourWheelView'");
    view = finder.findRequiredView(source, R.id.minutesWheelView, "field 'minutesWheelView'");
    target.minutesWheelView = finder.castView(view, R.id.minutesWheelView, "field 'minutesWheelView'");
    view = finder.findRequiredView(source, R.id.amPmWheelView, "field 'amPmWheelView'");
    target.amPmWheelView = finder.castView(view, R.id.amPmWheelView, "field 'amPmWheelView'");
    view = finder.findRequiredView(source, R.id.nextButtonTextView, "field 'nextButtonTextView'");
    target.nextButtonTextView = finder.castView(view, R.id.nextButtonTextView, "field 'nextButtonTextView'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    target.cancelButtonTextView = finder.castView(view, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  /**
   * After this, every bound field reads null until bind runs again, so the views can be released
   * while the dialog object lives on.
   */
  @Override public void unbind(T target) {
    target.calendarSnappingRecyclerView = null;
    target.hourWheelView = null;
    target.minutesWheelView = null;
    target.amPmWheelView = null;
    target.nextButtonTextView = null;
    target.cancelButtonTextView = null;
    target.progressLayout = null;
  }
}
