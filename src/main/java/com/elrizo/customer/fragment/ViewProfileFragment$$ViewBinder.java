/*
 * Connects ViewProfileFragment's annotated view fields to the views of an inflated layout for
 * ButterKnife. bind looks up each of the nine ids in the source, casts the found view to the
 * field's declared type and stores it on the target. unbind sets the same nine fields back to null
 * so the fragment no longer holds the views. ButterKnife.bind in the fragment's onCreateView
 * triggers bind, with the inflated view as source.
 */
package com.elrizo.customer.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ViewProfileFragment$$ViewBinder<T extends ViewProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The string argument names the field in the error ButterKnife raises when an id is absent from
   * source or the view has the wrong type. Every view here is required, so a layout lacking any of
   * these ids makes binding fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local is reused for every lookup, and each find is followed at once by a cast into
    // the matching field.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.profileLogo, "field 'profileLogo'");
    target.profileLogo = finder.castView(view, R.id.profileLogo, "field 'profileLogo'");
    view = finder.findRequiredView(source, R.id.profileNameTextView, "field 'profileNameTextView'");
    target.profileNameTextView = finder.castView(view, R.id.profileNameTextView, "field 'profileNameTextView'");
    view = finder.findRequiredView(source, R.id.profileEmailTextView, "field 'profileEmailTextView'");
    target.profileEmailTextView = finder.castView(view, R.id.profileEmailTextView, "field 'profileEmailTextView'");
    view = finder.findRequiredView(source, R.id.profileMobileTextView, "field 'profileMobileTextView'");
    target.profileMobileTextView = finder.castView(view, R.id.profileMobileTextView, "field 'profileMobileTextView'");
    view = finder.findRequiredView(source, R.id.editAccountButton, "field 'editAccountButton'");
    target.editAccountButton = finder.castView(view, R.id.editAccountButton, "field 'editAccountButton'");
    view = finder.findRequiredView(source, R.id.favouritesListView, "field 'favouritesListView'");
    target.favouritesListView = finder.castView(view, R.id.favouritesListView, "field 'favouritesListView'");
    view = finder.findRequiredView(source, R.id.addFavouriteButton, "field 'addFavouriteButton'");
    target.addFavouriteButton = finder.castView(view, R.id.addFavouriteButton, "field 'addFavouriteButton'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, so a field added to bind needs
   * a matching line here.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.profileLogo = null;
    target.profileNameTextView = null;
    target.profileEmailTextView = null;
    target.profileMobileTextView = null;
    target.editAccountButton = null;
    target.favouritesListView = null;
    target.addFavouriteButton = null;
    target.coordinatorLayout = null;
  }
}
