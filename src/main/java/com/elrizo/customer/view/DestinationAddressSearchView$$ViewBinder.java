/*
 * Binds four views of DestinationAddressSearchView to its fields and wires the search bar's click
 * to onAddressClicked; unbind clears the fields afterwards. Every lookup is required, so any
 * missing id makes bind fail.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class DestinationAddressSearchView$$ViewBinder<T extends DestinationAddressSearchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The search icon id is stored in the field named im_red_icon.
    view = finder.findRequiredView(source, R.id.im_search_icon, "field 'im_red_icon'");
    target.im_red_icon = finder.castView(view, R.id.im_search_icon, "field 'im_red_icon'");
    view = finder.findRequiredView(source, R.id.verticalConnectorLineView, "field 'verticalConnectorView'");
    // A plain View field needs no cast, so the found view is assigned directly.
    target.verticalConnectorView = view;
    view = finder.findRequiredView(source, R.id.addressLoader, "field 'addressLoader'");
    target.addressLoader = finder.castView(view, R.id.addressLoader, "field 'addressLoader'");
    view = finder.findRequiredView(source, R.id.view_search_bar, "method 'onAddressClicked'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the next
    // frame, so a double tap calls onAddressClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAddressClicked();
        }
      });
  }

  /**
   * The search bar's click listener is not removed here, so it can still call onAddressClicked
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.im_red_icon = null;
    target.verticalConnectorView = null;
    target.addressLoader = null;
  }
}
