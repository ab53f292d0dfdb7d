/*
 * Connects the two wheel pickers, the apply and cancel buttons and the two unit labels of the
 * round trip layout to the fields of a RoundTripDialogView. bind finds each of the six views by id
 * in the source and casts it to the field's type. It fails with the quoted field description when
 * an id is missing. unbind sets all six fields to null.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RoundTripDialogView$$ViewBinder<T extends RoundTripDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hourWheelView, "field 'hourWheelView'");
    // The wheel views are cast to WheelView, the type of their fields, so the layout must use that
    // class under these ids.
    target.hourWheelView = finder.castView(view, R.id.hourWheelView, "field 'hourWheelView'");
    view = finder.findRequiredView(source, R.id.minutesWheelView, "field 'minutesWheelView'");
    target.minutesWheelView = finder.castView(view, R.id.minutesWheelView, "field 'minutesWheelView'");
    view = finder.findRequiredView(source, R.id.applyButtonTextView, "field 'applyButtonTextView'");
    target.applyButtonTextView = finder.<TextView>castView(view, R.id.applyButtonTextView, "field 'applyButtonTextView'");
    view = finder.findRequiredView(source, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    target.cancelButtonTextView = finder.<TextView>castView(view, R.id.cancelButtonTextView, "field 'cancelButtonTextView'");
    // The two unit labels are bound like the buttons; their text is set later by the dialog for
    // its mode.
    view = finder.findRequiredView(source, R.id.time_unit_leading, "field 'timeUnitLeadingTextView'");
    target.timeUnitLeadingTextView = finder.<TextView>castView(view, R.id.time_unit_leading, "field 'timeUnitLeadingTextView'");
    view = finder.findRequiredView(source, R.id.time_unit_trailing, "field 'timeUnitTrailingTextView'");
    target.timeUnitTrailingTextView = finder.<TextView>castView(view, R.id.time_unit_trailing, "field 'timeUnitTrailingTextView'");
  }

  @Override public void unbind(T target) {
    target.hourWheelView = null;
    target.minutesWheelView = null;
    target.applyButtonTextView = null;
    target.cancelButtonTextView = null;
    target.timeUnitLeadingTextView = null;
    target.timeUnitTrailingTextView = null;
  }
}
