/*
 * Connects an AddressSearchView to the views inside its inflated layout. bind looks up each
 * required child by id, casts it to the field's type and stores it on the target, then attaches
 * click listeners that forward to the target's handler methods. unbind clears the stored
 * references. The Finder decides how lookups are done, with source as the root being searched.
 * Each description string names the field or method a lookup serves, for the error raised when a
 * required view is missing or has the wrong type.
 */
package com.elrizo.customer.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

public class AddressSearchView$$ViewBinder<T extends AddressSearchView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each id is looked up once, and that single view
        // both fills the field and, where a handler exists, receives the listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_address_copy, "field 'tvAddressCopy'");
        target.tvAddressCopy = finder.castView(view, R.id.tv_address_copy, "field 'tvAddressCopy'");
        view = finder.findRequiredView(source, R.id.im_fav_icon, "field 'imFavIcon'");
        target.imFavIcon = finder.castView(view, R.id.im_fav_icon, "field 'imFavIcon'");
        view = finder.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        // shadowView and verticalConnectorView are declared as plain View on the target, so they
        // are stored without a cast.
        target.shadowView = view;
        view = finder.findRequiredView(source, R.id.verticalConnectorLineView, "field 'verticalConnectorView'");
        target.verticalConnectorView = view;
        view = finder.findRequiredView(source, R.id.favLayout, "field 'favLayout'");
        target.favLayout = finder.castView(view, R.id.favLayout, "field 'favLayout'");
        view = finder.findRequiredView(source, R.id.favouritesTypeBar, "field 'favouritesTypeBar'");
        target.favouritesTypeBar = finder.castView(view, R.id.favouritesTypeBar, "field 'favouritesTypeBar'");
        view = finder.findRequiredView(source, R.id.dot_layout, "field 'dotLayout'");
        target.dotLayout = finder.castView(view, R.id.dot_layout, "field 'dotLayout'");
        view = finder.findRequiredView(source, R.id.addressTypeLayout, "field 'addressTypeLayout'");
        target.addressTypeLayout = finder.castView(view, R.id.addressTypeLayout, "field 'addressTypeLayout'");
        view = finder.findRequiredView(source, R.id.addFavouriteControlsLayout, "field 'addFavouriteControlsLayout'");
        target.addFavouriteControlsLayout = finder.castView(view, R.id.addFavouriteControlsLayout, "field 'addFavouriteControlsLayout'");
        view = finder.findRequiredView(source, R.id.addressTypeIcon, "field 'addressTypeIcon'");
        target.addressTypeIcon = finder.castView(view, R.id.addressTypeIcon, "field 'addressTypeIcon'");
        view = finder.findRequiredView(source, R.id.favDetailsLayout, "field 'favDetailsLayout'");
        target.favDetailsLayout = finder.castView(view, R.id.favDetailsLayout, "field 'favDetailsLayout'");
        view = finder.findRequiredView(source, R.id.otherLabel, "field 'otherLabel'");
        target.otherLabel = finder.castView(view, R.id.otherLabel, "field 'otherLabel'");
        view = finder.findRequiredView(source, R.id.addressBarContainer, "field 'addressBarContainer'");
        target.addressBarContainer = finder.castView(view, R.id.addressBarContainer, "field 'addressBarContainer'");
        view = finder.findRequiredView(source, R.id.addressLoader, "field 'addressLoader'");
        target.addressLoader = finder.castView(view, R.id.addressLoader, "field 'addressLoader'");
        // The save button is the one id that gets both a field and a click handler, which is why
        // its description names both.
        view = finder.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveButtonClicked'");
        target.saveButton = finder.castView(view, R.id.saveButton, "field 'saveButton'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap runs onSaveButtonClicked once. The clicked view p0 is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClicked();
            }
        });
        // The search bar, the search icon and the cancel button are looked up only to attach
        // listeners, and their views are not kept on the target. The bar and the icon both end in
        // the target's onEditAddress path.
        view = finder.findRequiredView(source, R.id.view_search_bar, "method 'onAddressClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.im_search_icon, "method 'onSearchClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.cancelButton, "method 'onCancelClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvAddress = null;
        target.tvAddressCopy = null;
        target.imFavIcon = null;
        target.shadowView = null;
        target.verticalConnectorView = null;
        target.favLayout = null;
        target.favouritesTypeBar = null;
        target.dotLayout = null;
        target.addressTypeLayout = null;
        target.addFavouriteControlsLayout = null;
        target.addressTypeIcon = null;
        target.favDetailsLayout = null;
        target.otherLabel = null;
        target.addressBarContainer = null;
        target.addressLoader = null;
        target.saveButton = null;
    }
}
