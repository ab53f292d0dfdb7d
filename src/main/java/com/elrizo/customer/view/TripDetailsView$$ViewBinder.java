/*
 * Wires TripDetailsView's fields to views in its inflated layout by resource ID and attaches click
 * handlers to the start and end address text views. bind walks the IDs in a fixed sequence,
 * reusing one local view variable for each lookup and then its cast. unbind sets each of the
 * nineteen bound fields back to null.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class TripDetailsView$$ViewBinder<T extends com.elrizo.customer.view.TripDetailsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the layout.
    // castView fails with it when the view's type does not match the field, so each field's
    // declared type must match its layout element.
    view = finder.findRequiredView(source, R.id.tripTypeTextView, "field 'tripTypeTextView'");
    target.tripTypeTextView = finder.castView(view, R.id.tripTypeTextView, "field 'tripTypeTextView'");
    view = finder.findRequiredView(source, R.id.tripDateAndTimeTextView, "field 'tripDateAndTimeTextView'");
    target.tripDateAndTimeTextView = finder.castView(view, R.id.tripDateAndTimeTextView, "field 'tripDateAndTimeTextView'");
    // One lookup serves both the field and the click handler, which is why the description names
    // the method as well.
    view = finder.findRequiredView(source, R.id.tripStartAddressTextView, "field 'tripStartAddressTextView' and method 'onMeetUpClicked'");
    target.tripStartAddressTextView = finder.castView(view, R.id.tripStartAddressTextView, "field 'tripStartAddressTextView'");
    // DebouncingOnClickListener suppresses a rapid repeat click and forwards the rest to the
    // target method. The anonymous listener captures target, which is why target is declared
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMeetUpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tripEndAddressTextView, "field 'tripEndAddressTextView' and method 'onendClicked'");
    target.tripEndAddressTextView = finder.castView(view, R.id.tripEndAddressTextView, "field 'tripEndAddressTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onendClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.carTransmissionTypeTextView, "field 'carTransmissionTypeTextView'");
    target.carTransmissionTypeTextView = finder.castView(view, R.id.carTransmissionTypeTextView, "field 'carTransmissionTypeTextView'");
    view = finder.findRequiredView(source, R.id.fareEstimateTextView, "field 'fareEstimateTextView'");
    target.fareEstimateTextView = finder.castView(view, R.id.fareEstimateTextView, "field 'fareEstimateTextView'");
    view = finder.findRequiredView(source, R.id.walletBalanceTextView, "field 'walletBalanceTextView'");
    target.walletBalanceTextView = finder.castView(view, R.id.walletBalanceTextView, "field 'walletBalanceTextView'");
    // verticalConnector is a plain View, so it is assigned straight from the lookup without a
    // cast.
    target.verticalConnector = finder.findRequiredView(source, R.id.verticalConnectorLineView, "field 'verticalConnector'");
    view = finder.findRequiredView(source, R.id.usageTimeBlock, "field 'usageTimeBlock'");
    target.usageTimeBlock = finder.castView(view, R.id.usageTimeBlock, "field 'usageTimeBlock'");
    view = finder.findRequiredView(source, R.id.usageTimeTextView, "field 'usageTimeTextView'");
    target.usageTimeTextView = finder.castView(view, R.id.usageTimeTextView, "field 'usageTimeTextView'");
    view = finder.findRequiredView(source, R.id.endAddressBlock, "field 'endAddressBlock'");
    target.endAddressBlock = finder.castView(view, R.id.endAddressBlock, "field 'endAddressBlock'");
    view = finder.findRequiredView(source, R.id.carTransmissionImageView, "field 'carTransmissionImageView'");
    target.carTransmissionImageView = finder.castView(view, R.id.carTransmissionImageView, "field 'carTransmissionImageView'");
    view = finder.findRequiredView(source, R.id.bookingIdTextView, "field 'bookingIdTextView'");
    target.bookingIdTextView = finder.castView(view, R.id.bookingIdTextView, "field 'bookingIdTextView'");
    view = finder.findRequiredView(source, R.id.usageInfo, "field 'usageInfo'");
    target.usageInfo = finder.castView(view, R.id.usageInfo, "field 'usageInfo'");
    // The layout element must be a DilatingDotsProgressBar, since the cast is checked against the
    // field's type.
    view = finder.findRequiredView(source, R.id.progressEta, "field 'progressEta'");
    target.progressEta = finder.castView(view, R.id.progressEta, "field 'progressEta'");
    view = finder.findRequiredView(source, R.id.etaInfo, "field 'etaInfo'");
    target.etaInfo = finder.castView(view, R.id.etaInfo, "field 'etaInfo'");
    view = finder.findRequiredView(source, R.id.goCashlessText, "field 'goCashlessText'");
    target.goCashlessText = finder.castView(view, R.id.goCashlessText, "field 'goCashlessText'");
    view = finder.findRequiredView(source, R.id.walletBalanceDivider, "field 'walletBalanceDivider'");
    target.walletBalanceDivider = finder.castView(view, R.id.walletBalanceDivider, "field 'walletBalanceDivider'");
    view = finder.findRequiredView(source, R.id.changeButton, "field 'changeButton'");
    target.changeButton = finder.castView(view, R.id.changeButton, "field 'changeButton'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tripTypeTextView = null;
    target.tripDateAndTimeTextView = null;
    target.tripStartAddressTextView = null;
    target.tripEndAddressTextView = null;
    target.carTransmissionTypeTextView = null;
    target.fareEstimateTextView = null;
    target.walletBalanceTextView = null;
    target.verticalConnector = null;
    target.usageTimeBlock = null;
    target.usageTimeTextView = null;
    target.endAddressBlock = null;
    target.carTransmissionImageView = null;
    target.bookingIdTextView = null;
    target.usageInfo = null;
    target.progressEta = null;
    target.etaInfo = null;
    target.goCashlessText = null;
    target.walletBalanceDivider = null;
    target.changeButton = null;
  }
}
