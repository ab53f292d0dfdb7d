/*
 * Binds an ElriZoMapView's map, location pin and progress bar fields to their views by resource id
 * through the ButterKnife finder. A missing view fails with the quoted field name. Unbind clears
 * all three fields.
 */
package com.elrizo.customer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.google.android.gms.maps.MapView;

public class ElriZoMapView$$ViewBinder<T extends ElriZoMapView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.im_location_pin, "field 'imLocationPin'");
    target.imLocationPin = finder.castView(view, R.id.im_location_pin, "field 'imLocationPin'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls the same three fields, so they must be bound again before use.
   */
  @Override public void unbind(final T target) {
    target.mapView = null;
    target.imLocationPin = null;
    target.progressBar = null;
  }
}
