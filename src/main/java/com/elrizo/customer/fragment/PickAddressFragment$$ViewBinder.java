/*
 * Connects PickAddressFragment's view fields to the views of an inflated layout and lets them go
 * again. bind looks up each id in the source with findRequiredView, casts the result to the
 * field's type with castView, and assigns it to the target. unbind sets the same fifteen fields
 * back to null, so the fragment keeps no view references once its views are gone. The back button
 * is the one view here that also gets a click listener, and that listener forwards to the
 * fragment's setOverlayClose.
 */
package com.elrizo.customer.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;

/**
 * The bound T extends PickAddressFragment, which lets this binder write the fragment's
 * package-private fields directly because both classes share a package.
 */
public class PickAddressFragment$$ViewBinder<T extends PickAddressFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view is reused for every lookup. Each cast uses the id and description of
        // the field it is about to fill.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.searchAddressOverlay, "field 'searchAddressOverlay'");
        target.searchAddressOverlay = finder.castView(view, R.id.searchAddressOverlay, "field 'searchAddressOverlay'");
        view = finder.findRequiredView(source, R.id.addressSection, "field 'addressSection'");
        target.addressSection = finder.castView(view, R.id.addressSection, "field 'addressSection'");
        view = finder.findRequiredView(source, R.id.autocompleteLocations, "field 'autocompleteLocations'");
        target.autocompleteLocations = finder.castView(view, R.id.autocompleteLocations, "field 'autocompleteLocations'");
        view = finder.findRequiredView(source, R.id.autocompleteRecyclerView, "field 'autocompleteRecyclerView'");
        target.autocompleteRecyclerView = finder.castView(view, R.id.autocompleteRecyclerView, "field 'autocompleteRecyclerView'");
        view = finder.findRequiredView(source, R.id.enterDestinationLayout, "field 'enterDestinationLayout'");
        target.enterDestinationLayout = finder.castView(view, R.id.enterDestinationLayout, "field 'enterDestinationLayout'");
        view = finder.findRequiredView(source, R.id.addressEditText, "field 'addressEditText'");
        target.addressEditText = finder.castView(view, R.id.addressEditText, "field 'addressEditText'");
        // The description names both the field and the method because this single view backs the
        // backButton field and the setOverlayClose click handler.
        view = finder.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'setOverlayClose'");
        target.backButton = finder.castView(view, R.id.backButton, "field 'backButton'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled. Its doClick then calls the fragment method directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOverlayClose();
            }
        });
        view = finder.findRequiredView(source, R.id.clearAddressButton, "field 'clearAddressButton'");
        target.clearAddressButton = finder.castView(view, R.id.clearAddressButton, "field 'clearAddressButton'");
        view = finder.findRequiredView(source, R.id.currentLocationButton, "field 'currentLocationButton'");
        target.currentLocationButton = finder.castView(view, R.id.currentLocationButton, "field 'currentLocationButton'");
        view = finder.findRequiredView(source, R.id.pickedAddressEditText, "field 'pickedAddressEditText'");
        target.pickedAddressEditText = finder.castView(view, R.id.pickedAddressEditText, "field 'pickedAddressEditText'");
        view = finder.findRequiredView(source, R.id.addressTypeEditText, "field 'addressTypeEditText'");
        target.addressTypeEditText = finder.castView(view, R.id.addressTypeEditText, "field 'addressTypeEditText'");
        view = finder.findRequiredView(source, R.id.segmentedGroup, "field 'segmentedGroup'");
        target.segmentedGroup = finder.castView(view, R.id.segmentedGroup, "field 'segmentedGroup'");
        view = finder.findRequiredView(source, R.id.saveAddressButton, "field 'saveAddressButton'");
        target.saveAddressButton = finder.castView(view, R.id.saveAddressButton, "field 'saveAddressButton'");
        view = finder.findRequiredView(source, R.id.saveProgressBar, "field 'saveProgressBar'");
        target.saveProgressBar = finder.castView(view, R.id.saveProgressBar, "field 'saveProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned. The fragment must not touch these views between
        // unbind and a later bind.
        target.toolbar = null;
        target.searchAddressOverlay = null;
        target.addressSection = null;
        target.autocompleteLocations = null;
        target.autocompleteRecyclerView = null;
        target.enterDestinationLayout = null;
        target.addressEditText = null;
        target.backButton = null;
        target.clearAddressButton = null;
        target.currentLocationButton = null;
        target.pickedAddressEditText = null;
        target.addressTypeEditText = null;
        target.segmentedGroup = null;
        target.saveAddressButton = null;
        target.saveProgressBar = null;
    }
}
