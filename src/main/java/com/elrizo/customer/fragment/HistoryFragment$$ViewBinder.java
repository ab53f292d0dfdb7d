/*
 * Fills HistoryFragment's five view fields from the inflated layout, looking each one up as a
 * required view by id and casting it to the field's type. No click listener is attached here.
 * unbind sets all five fields back to null.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myDrivesRecyclerView, "field 'myDrivesRecyclerView'");
    target.myDrivesRecyclerView = finder.castView(view, R.id.myDrivesRecyclerView, "field 'myDrivesRecyclerView'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.historyLoader, "field 'historyLoader'");
    target.historyLoader = finder.castView(view, R.id.historyLoader, "field 'historyLoader'");
    view = finder.findRequiredView(source, R.id.noBookingLayout, "field 'noBookingLayout'");
    target.noBookingLayout = finder.castView(view, R.id.noBookingLayout, "field 'noBookingLayout'");
    view = finder.findRequiredView(source, R.id.bookButton, "field 'bookButton'");
    target.bookButton = finder.castView(view, R.id.bookButton, "field 'bookButton'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the fragment keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.myDrivesRecyclerView = null;
    target.loaderScreen = null;
    target.historyLoader = null;
    target.noBookingLayout = null;
    target.bookButton = null;
  }
}
