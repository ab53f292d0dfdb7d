/*
 * Connects views from the activity's layout to its view fields and releases them again, in the
 * ButterKnife style. bind looks each view up by resource id in the source through the Finder,
 * casts it to the field's type where the field is not a plain View, and stores it on the target.
 * unbind sets those same fields back to null in the same order. bind must run after the layout
 * exists and before any code, such as the panel slide listener, dereferences these fields. After
 * unbind, any code reading the fields sees null. Adding or renaming a bound field means editing
 * both methods.
 */
package com.elrizo.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

/**
 * Because the type parameter is bounded by LaunchBaseDrawerActivity, one binder can fill any
 * subclass, and only members visible on that class are touched.
 */
public class LaunchBaseDrawerActivity$$ViewBinder<T extends LaunchBaseDrawerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the finder searches, and the found views land on target. Every lookup
   * is required: a missing id makes findRequiredView throw, with the quoted field description in
   * the message. Because that exception leaves bind at that point, every later field stays unset.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch reference is reused for every lookup, and it only carries a view from
    // findRequiredView into castView.
    View view;
    // Ids need not match field names: toolbar is read from toolbar_layout. Renaming a layout id
    // changes both id arguments of the pair, while renaming the field changes the assignment and,
    // for clear errors, the description.
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar'");
    // castView checks the found view against the field's declared type. A view of the wrong class
    // fails here, with the id and description in the error, rather than later where the field is
    // used.
    target.toolbar = finder.castView(view, R.id.toolbar_layout, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.addressSearchView, "field 'addressSearchView'");
    target.addressSearchView = finder.castView(view, R.id.addressSearchView, "field 'addressSearchView'");
    view = finder.findRequiredView(source, R.id.etaInfo, "field 'etaInfo'");
    target.etaInfo = finder.castView(view, R.id.etaInfo, "field 'etaInfo'");
    view = finder.findRequiredView(source, R.id.etaLayout, "field 'etaLayout'");
    target.etaLayout = finder.castView(view, R.id.etaLayout, "field 'etaLayout'");
    // etaBackground is assigned straight from findRequiredView without castView, so its field type
    // accepts a plain View. Giving it a narrower type would need a cast step like its neighbours.
    target.etaBackground = finder.findRequiredView(source, R.id.etaBackground, "field 'etaBackground'");
    view = finder.findRequiredView(source, R.id.addressBarsLayout, "field 'addressBarsLayout'");
    target.addressBarsLayout = finder.castView(view, R.id.addressBarsLayout, "field 'addressBarsLayout'");
    view = finder.findRequiredView(source, R.id.mainToolbarArea, "field 'mainToolbarArea'");
    target.mainToolbarArea = finder.castView(view, R.id.mainToolbarArea, "field 'mainToolbarArea'");
    // pickAddressOverlay, addressBarOverlay, extraSpace and shadowView use the same uncast form.
    target.pickAddressOverlay = finder.findRequiredView(source, R.id.pickAddressOverlay, "field 'pickAddressOverlay'");
    view = finder.findRequiredView(source, R.id.enterDestinationLayout, "field 'enterDestinationLayout'");
    target.enterDestinationLayout = finder.castView(view, R.id.enterDestinationLayout, "field 'enterDestinationLayout'");
    target.addressBarOverlay = finder.findRequiredView(source, R.id.addressBarOverlay, "field 'addressBarOverlay'");
    view = finder.findRequiredView(source, R.id.backButton, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.backButton, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.pickLocationSection, "field 'pickLocationSection'");
    target.pickLocationSection = finder.castView(view, R.id.pickLocationSection, "field 'pickLocationSection'");
    view = finder.findRequiredView(source, R.id.favouriteLocations, "field 'favouriteLocations'");
    target.favouriteLocations = finder.castView(view, R.id.favouriteLocations, "field 'favouriteLocations'");
    view = finder.findRequiredView(source, R.id.favouritesRecyclerView, "field 'favouritesRecyclerView'");
    target.favouritesRecyclerView = finder.castView(view, R.id.favouritesRecyclerView, "field 'favouritesRecyclerView'");
    view = finder.findRequiredView(source, R.id.autocompleteLocations, "field 'autocompleteLocations'");
    target.autocompleteLocations = finder.castView(view, R.id.autocompleteLocations, "field 'autocompleteLocations'");
    view = finder.findRequiredView(source, R.id.autocompleteRecyclerView, "field 'autocompleteRecyclerView'");
    target.autocompleteRecyclerView = finder.castView(view, R.id.autocompleteRecyclerView, "field 'autocompleteRecyclerView'");
    view = finder.findRequiredView(source, R.id.recentLocations, "field 'recentLocations'");
    target.recentLocations = finder.castView(view, R.id.recentLocations, "field 'recentLocations'");
    view = finder.findRequiredView(source, R.id.recentLocationsRecyclerView, "field 'recentLocationsRecyclerView'");
    target.recentLocationsRecyclerView = finder.castView(view, R.id.recentLocationsRecyclerView, "field 'recentLocationsRecyclerView'");
    view = finder.findRequiredView(source, R.id.destinationEditText, "field 'destinationEditText'");
    target.destinationEditText = finder.castView(view, R.id.destinationEditText, "field 'destinationEditText'");
    view = finder.findRequiredView(source, R.id.chooseOnMap, "field 'chooseOnMap'");
    target.chooseOnMap = finder.castView(view, R.id.chooseOnMap, "field 'chooseOnMap'");
    view = finder.findRequiredView(source, R.id.destinationFromMap, "field 'destinationFromMap'");
    target.destinationFromMap = finder.castView(view, R.id.destinationFromMap, "field 'destinationFromMap'");
    view = finder.findRequiredView(source, R.id.destinationAddressSearchView, "field 'destinationAddressSearchView'");
    target.destinationAddressSearchView = finder.castView(view, R.id.destinationAddressSearchView, "field 'destinationAddressSearchView'");
    view = finder.findRequiredView(source, R.id.pickupReviewBar, "field 'pickupReviewBar'");
    target.pickupReviewBar = finder.castView(view, R.id.pickupReviewBar, "field 'pickupReviewBar'");
    view = finder.findRequiredView(source, R.id.dropReviewBar, "field 'dropReviewBar'");
    target.dropReviewBar = finder.castView(view, R.id.dropReviewBar, "field 'dropReviewBar'");
    view = finder.findRequiredView(source, R.id.reviewDetailsToolbar, "field 'reviewDetailsToolbar'");
    target.reviewDetailsToolbar = finder.castView(view, R.id.reviewDetailsToolbar, "field 'reviewDetailsToolbar'");
    view = finder.findRequiredView(source, R.id.pickupReview, "field 'pickupReview'");
    target.pickupReview = finder.castView(view, R.id.pickupReview, "field 'pickupReview'");
    view = finder.findRequiredView(source, R.id.dropReview, "field 'dropReview'");
    target.dropReview = finder.castView(view, R.id.dropReview, "field 'dropReview'");
    view = finder.findRequiredView(source, R.id.pickedDateTime, "field 'pickedDateTime'");
    target.pickedDateTime = finder.castView(view, R.id.pickedDateTime, "field 'pickedDateTime'");
    view = finder.findRequiredView(source, R.id.selectedCarType, "field 'selectedCarType'");
    target.selectedCarType = finder.castView(view, R.id.selectedCarType, "field 'selectedCarType'");
    view = finder.findRequiredView(source, R.id.selectedCarTypeIcon, "field 'selectedCarTypeIcon'");
    target.selectedCarTypeIcon = finder.castView(view, R.id.selectedCarTypeIcon, "field 'selectedCarTypeIcon'");
    view = finder.findRequiredView(source, R.id.selectedDateTimeSection, "field 'selectedDateTimeSection'");
    target.selectedDateTimeSection = finder.castView(view, R.id.selectedDateTimeSection, "field 'selectedDateTimeSection'");
    view = finder.findRequiredView(source, R.id.selectedCarTypeSection, "field 'selectedCarTypeSection'");
    target.selectedCarTypeSection = finder.castView(view, R.id.selectedCarTypeSection, "field 'selectedCarTypeSection'");
    // Several later fields also read ids with different names: mainFragment from main_fragment,
    // mainLayout from main_content, emptyLayout from empty, indicator from circular_indicator and
    // imgUp from image_up.
    view = finder.findRequiredView(source, R.id.main_fragment, "field 'mainFragment'");
    target.mainFragment = finder.castView(view, R.id.main_fragment, "field 'mainFragment'");
    target.extraSpace = finder.findRequiredView(source, R.id.extraSpace, "field 'extraSpace'");
    // sliding_layout becomes slidingUpPanelLayout, the panel whose state BottomPanelSlideListener
    // reads and sets. The listener dereferences this field without a null check, so panel
    // callbacks must come between bind and unbind.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    target.slidingUpPanelLayout = finder.castView(view, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_content, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.full_layout, "field 'fullLayout'");
    target.fullLayout = finder.castView(view, R.id.full_layout, "field 'fullLayout'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.image_up, "field 'imgUp'");
    target.imgUp = finder.castView(view, R.id.image_up, "field 'imgUp'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'bottomContentLayout'");
    target.bottomContentLayout = finder.castView(view, R.id.content_layout, "field 'bottomContentLayout'");
    // viewPager, read by the listener for the current page, comes from view_pager.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.circular_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.circular_indicator, "field 'indicator'");
    // bottom_title fills bottomContentTitleLayout, which the listener hides during any positive
    // slide and shows again at offset 0.
    view = finder.findRequiredView(source, R.id.bottom_title, "field 'bottomContentTitleLayout'");
    target.bottomContentTitleLayout = finder.castView(view, R.id.bottom_title, "field 'bottomContentTitleLayout'");
    // blurLayout is the layer the listener hides and makes non-clickable both at offset 0 and on
    // collapse.
    view = finder.findRequiredView(source, R.id.blurLayout, "field 'blurLayout'");
    target.blurLayout = finder.castView(view, R.id.blurLayout, "field 'blurLayout'");
    view = finder.findRequiredView(source, R.id.booking_detail_text, "field 'bookingDetailText'");
    target.bookingDetailText = finder.castView(view, R.id.booking_detail_text, "field 'bookingDetailText'");
    view = finder.findRequiredView(source, R.id.bottom_header, "field 'bottomHeader'");
    target.bottomHeader = finder.castView(view, R.id.bottom_header, "field 'bottomHeader'");
    view = finder.findRequiredView(source, R.id.clearAddressButton, "field 'clearAddressButton'");
    target.clearAddressButton = finder.castView(view, R.id.clearAddressButton, "field 'clearAddressButton'");
    view = finder.findRequiredView(source, R.id.pickAddressNestedScrollView, "field 'pickAddressNestedScrollView'");
    target.pickAddressNestedScrollView = finder.castView(view, R.id.pickAddressNestedScrollView, "field 'pickAddressNestedScrollView'");
    view = finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'");
    target.loaderScreen = finder.castView(view, R.id.loaderScreen, "field 'loaderScreen'");
    view = finder.findRequiredView(source, R.id.historyLoader, "field 'historyLoader'");
    target.historyLoader = finder.castView(view, R.id.historyLoader, "field 'historyLoader'");
    // The m-prefixed sharing fields are read from ids without the prefix, for example mShareFab
    // from shareFab.
    view = finder.findRequiredView(source, R.id.shareFab, "field 'mShareFab'");
    target.mShareFab = finder.castView(view, R.id.shareFab, "field 'mShareFab'");
    view = finder.findRequiredView(source, R.id.sharingWithLayout, "field 'mSharingWithLayout'");
    target.mSharingWithLayout = finder.castView(view, R.id.sharingWithLayout, "field 'mSharingWithLayout'");
    // The count and its suffix are separate required lookups, so a layout lacking either one fails
    // bind.
    view = finder.findRequiredView(source, R.id.sharingWithCount, "field 'mSharingWithCount'");
    target.mSharingWithCount = finder.castView(view, R.id.sharingWithCount, "field 'mSharingWithCount'");
    view = finder.findRequiredView(source, R.id.reviewAddressBarsContainer, "field 'mReviewAddressBarsContainer'");
    target.mReviewAddressBarsContainer = finder.castView(view, R.id.reviewAddressBarsContainer, "field 'mReviewAddressBarsContainer'");
    view = finder.findRequiredView(source, R.id.sharingWithCountSuffix, "field 'mSharingWithCountSuffix'");
    target.mSharingWithCountSuffix = finder.castView(view, R.id.sharingWithCountSuffix, "field 'mSharingWithCountSuffix'");
    target.shadowView = finder.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    // This is the last lookup, so reaching the end of bind means every view above was found and
    // had the expected type.
    view = finder.findRequiredView(source, R.id.reviewWalletChangeCoachmark, "field 'reviewWalletChangeCoachmarkView'");
    target.reviewWalletChangeCoachmarkView = finder.castView(view, R.id.reviewWalletChangeCoachmark, "field 'reviewWalletChangeCoachmarkView'");
  }

  /**
   * Clears every field that bind assigned, in the same order, dropping the activity's references
   * into the view tree.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.layoutTop = null;
    target.addressSearchView = null;
    target.etaInfo = null;
    target.etaLayout = null;
    target.etaBackground = null;
    target.addressBarsLayout = null;
    target.mainToolbarArea = null;
    target.pickAddressOverlay = null;
    target.enterDestinationLayout = null;
    target.addressBarOverlay = null;
    target.backButton = null;
    target.pickLocationSection = null;
    target.favouriteLocations = null;
    target.favouritesRecyclerView = null;
    target.autocompleteLocations = null;
    target.autocompleteRecyclerView = null;
    target.recentLocations = null;
    target.recentLocationsRecyclerView = null;
    target.destinationEditText = null;
    target.chooseOnMap = null;
    target.destinationFromMap = null;
    target.destinationAddressSearchView = null;
    target.pickupReviewBar = null;
    target.dropReviewBar = null;
    target.reviewDetailsToolbar = null;
    target.pickupReview = null;
    target.dropReview = null;
    target.pickedDateTime = null;
    target.selectedCarType = null;
    target.selectedCarTypeIcon = null;
    target.selectedDateTimeSection = null;
    target.selectedCarTypeSection = null;
    target.mainFragment = null;
    target.extraSpace = null;
    target.slidingUpPanelLayout = null;
    target.mainLayout = null;
    target.emptyLayout = null;
    target.fullLayout = null;
    target.bottomLayout = null;
    target.imgUp = null;
    target.bottomContentLayout = null;
    // The listener reads viewPager only before posting its delayed runnable, and that runnable
    // touches only plain fields, so clearing viewPager here does not reach it.
    target.viewPager = null;
    target.indicator = null;
    target.bottomContentTitleLayout = null;
    target.blurLayout = null;
    target.bookingDetailText = null;
    target.bottomHeader = null;
    target.clearAddressButton = null;
    target.pickAddressNestedScrollView = null;
    target.loaderScreen = null;
    target.historyLoader = null;
    target.mShareFab = null;
    target.mSharingWithLayout = null;
    target.mSharingWithCount = null;
    target.mReviewAddressBarsContainer = null;
    target.mSharingWithCountSuffix = null;
    target.shadowView = null;
    // A field added to bind but not here would keep its view referenced after unbind, so the two
    // lists must stay paired.
    target.reviewWalletChangeCoachmarkView = null;
  }
}
