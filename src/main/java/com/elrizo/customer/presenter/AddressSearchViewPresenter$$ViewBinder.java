/*
 * Wires the address search screen's views to the fields and click handlers of an
 * AddressSearchViewPresenter. bind looks up each view by id in the source, casts it to the type of
 * the field it fills, and stores it on the target. For five of those views it also attaches a
 * click listener that calls a handler method on the target. unbind sets the same twenty-one fields
 * back to null. Each lookup is required, so bind must run after the layout holding all these ids
 * has been set.
 */
package com.elrizo.customer.presenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

/**
 * T can be AddressSearchViewPresenter or a subclass, so the same binder serves both because every
 * field and handler it touches is declared on that class.
 */
public class AddressSearchViewPresenter$$ViewBinder<T extends AddressSearchViewPresenter> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, which is the activity itself when bound through
   * ButterKnife.bind(this). Views are looked up one at a time, and the last one found stays in the
   * local view variable until the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to build the error message when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    // This description names both a field and a method because the same view both fills
    // et_dest_address and gets a click listener below.
    view = finder.findRequiredView(source, R.id.et_dest_address, "field 'et_dest_address' and method 'onclick'");
    target.et_dest_address = finder.castView(view, R.id.et_dest_address, "field 'et_dest_address'");
    // The listener is attached to the view just found, before view is reused for the next id, and
    // it forwards each accepted click to the target's no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_address_bar, "field 'viewAddressBar'");
    target.viewAddressBar = finder.castView(view, R.id.view_address_bar, "field 'viewAddressBar'");
    view = finder.findRequiredView(source, R.id.lv_auto_complete, "field 'lvAutoComplete'");
    target.lvAutoComplete = finder.castView(view, R.id.lv_auto_complete, "field 'lvAutoComplete'");
    view = finder.findRequiredView(source, R.id.lv_fav, "field 'lv_fav'");
    target.lv_fav = finder.castView(view, R.id.lv_fav, "field 'lv_fav'");
    view = finder.findRequiredView(source, R.id.im_google_attribution, "field 'imGoogleAttribution'");
    target.imGoogleAttribution = finder.castView(view, R.id.im_google_attribution, "field 'imGoogleAttribution'");
    view = finder.findRequiredView(source, R.id.view_destinatin_address_bar, "field 'layout_destination_address_bar'");
    target.layout_destination_address_bar = finder.castView(view, R.id.view_destinatin_address_bar, "field 'layout_destination_address_bar'");
    view = finder.findRequiredView(source, R.id.shadow_view, "field 'viewShadow'");
    // viewShadow is declared as a plain View, so the found view is stored directly without a cast.
    target.viewShadow = view;
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onclick_close'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick_close();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clear_btn' and method 'onclick_clear'");
    target.clear_btn = finder.castView(view, R.id.clear_btn, "field 'clear_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick_clear();
      }
    });
    view = finder.findRequiredView(source, R.id.red_dot_img, "field 'red_dot_img'");
    target.red_dot_img = finder.castView(view, R.id.red_dot_img, "field 'red_dot_img'");
    view = finder.findRequiredView(source, R.id.green_dot_img, "field 'green_dot_img'");
    target.green_dot_img = finder.castView(view, R.id.green_dot_img, "field 'green_dot_img'");
    view = finder.findRequiredView(source, R.id.dest_back_btn, "field 'dest_back_btn' and method 'onclick_destClose'");
    target.dest_back_btn = finder.castView(view, R.id.dest_back_btn, "field 'dest_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick_destClose();
      }
    });
    view = finder.findRequiredView(source, R.id.dest_layout, "field 'dest_layout'");
    target.dest_layout = finder.castView(view, R.id.dest_layout, "field 'dest_layout'");
    view = finder.findRequiredView(source, R.id.dest_clear_btn, "field 'dest_clear_btn' and method 'onclick_destclear'");
    target.dest_clear_btn = finder.castView(view, R.id.dest_clear_btn, "field 'dest_clear_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick_destclear();
      }
    });
    view = finder.findRequiredView(source, R.id.color_grey_layout, "field 'color_grey_layout'");
    target.color_grey_layout = finder.castView(view, R.id.color_grey_layout, "field 'color_grey_layout'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_search'");
    target.lv_search = finder.castView(view, R.id.lv_search, "field 'lv_search'");
    view = finder.findRequiredView(source, R.id.noRecentLayout, "field 'noRecentLayout'");
    target.noRecentLayout = finder.castView(view, R.id.noRecentLayout, "field 'noRecentLayout'");
    view = finder.findRequiredView(source, R.id.noRecentImage, "field 'noRecentImage'");
    target.noRecentImage = finder.castView(view, R.id.noRecentImage, "field 'noRecentImage'");
    view = finder.findRequiredView(source, R.id.noResultLayout, "field 'noResultLayout'");
    target.noResultLayout = finder.castView(view, R.id.noResultLayout, "field 'noResultLayout'");
    view = finder.findRequiredView(source, R.id.scrollView2, "field 'scrollView'");
    // The layout id scrollView2 fills the field named scrollView. The two names differ, so
    // renaming either one alone breaks the binding.
    target.scrollView = finder.castView(view, R.id.scrollView2, "field 'scrollView'");
  }

  /**
   * Clears the fields in the same order bind filled them. Click listeners set in bind are not
   * removed here, and any code reading these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.etAddress = null;
    target.et_dest_address = null;
    target.viewAddressBar = null;
    target.lvAutoComplete = null;
    target.lv_fav = null;
    target.imGoogleAttribution = null;
    target.layout_destination_address_bar = null;
    target.viewShadow = null;
    target.layoutBack = null;
    target.clear_btn = null;
    target.red_dot_img = null;
    target.green_dot_img = null;
    target.dest_back_btn = null;
    target.dest_layout = null;
    target.dest_clear_btn = null;
    target.color_grey_layout = null;
    target.lv_search = null;
    target.noRecentLayout = null;
    target.noRecentImage = null;
    target.noResultLayout = null;
    target.scrollView = null;
  }
}
