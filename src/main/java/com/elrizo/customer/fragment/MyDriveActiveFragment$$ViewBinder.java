/*
 * Connects the active-rides fragment's fields to the views of its inflated layout, hooks the book
 * button to openMapScreen, and clears those fields again on unbind. bind looks up each id in
 * source with findRequiredView, which fails with the given description when a view is absent, then
 * casts it to the field's type; unbind nulls the same six fields.
 */
package com.elrizo.customer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class MyDriveActiveFragment$$ViewBinder<T extends MyDriveActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noBookingLayout, "field 'noBookingLayout'");
    target.noBookingLayout = finder.castView(view, R.id.noBookingLayout, "field 'noBookingLayout'");
    view = finder.findRequiredView(source, R.id.noBookingTitle, "field 'noBookingTitle'");
    target.noBookingTitle = finder.castView(view, R.id.noBookingTitle, "field 'noBookingTitle'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.historyLoader, "field 'historyLoader'");
    target.historyLoader = finder.castView(view, R.id.historyLoader, "field 'historyLoader'");
    // A single lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.bookButton, "field 'bookNow' and method 'openMapScreen'");
    target.bookNow = finder.castView(view, R.id.bookButton, "field 'bookNow'");
    // The debouncing listener drops a rapid repeat click before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.openMapScreen();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays attached to the view.
    target.recyclerView = null;
    target.noBookingLayout = null;
    target.noBookingTitle = null;
    target.loaderScreen = null;
    target.historyLoader = null;
    target.bookNow = null;
  }
}
