/*
 * Binds the past-rides fragment's views to its fields and wires up the book button, then clears
 * those fields again. bind looks up each required view by id inside source, casts it to the
 * field's type and stores it on target. unbind nulls the same six fields, so the fragment keeps no
 * view references after its view is gone.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class MyDrivePastFragment$$ViewBinder<T extends com.elrizo.customer.fragment.MyDrivePastFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, so each of these ids must exist there.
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
    view = finder.findRequiredView(source, R.id.bookButton, "field 'bookNow' and method 'openMapScreen'");
    target.bookNow = finder.castView(view, R.id.bookButton, "field 'bookNow'");
    // The debouncing listener drops a click that follows too closely on one already handled;
    // otherwise it forwards to openMapScreen on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.openMapScreen();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.noBookingLayout = null;
    target.noBookingTitle = null;
    target.loaderScreen = null;
    target.historyLoader = null;
    target.bookNow = null;
  }
}
