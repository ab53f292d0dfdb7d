/*
 * Wires a BookingStatesActivity to its inflated layout through ButterKnife. bind looks up each
 * view by its R.id in the source, checks its type and stores it in the matching activity field;
 * five of those views also get a click listener that calls one activity method. unbind sets the
 * same fields back to null. Each lookup passes a text naming the field, and the method where one
 * is hooked, which the Finder puts in the error it raises when a view is absent or of the wrong
 * type.
 */
package com.elrizo.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrizo.customer.R;
import com.elrizo.customer.view.BottomActionsBarView;
import com.elrizo.customer.view.ShareFab;

/**
 * Generic over T so the same binder serves subclasses of the activity; the fields it writes must
 * be visible from this package, since they are assigned directly.
 */
public class BookingStatesActivity$$ViewBinder<T extends BookingStatesActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each listener class below holds the activity and forwards a click to one method; extending
     * DebouncingOnClickListener means clicks that follow one another too closely are dropped, so
     * doClick runs once for a fast double tap.
     */
    class CashLessClickListener extends DebouncingOnClickListener {
        /**
         * Activity receiving the click; final, so the listener always calls the instance that was
         * passed to bind.
         */
        final BookingStatesActivity target;

        CashLessClickListener(BookingStatesActivity target) {
            this.target = target;
        }

        /**
         * Invoked by the debouncing base in place of onClick; the clicked view is not used, only
         * the call to onCashLess.
         */
        public void doClick(View p0) {
            this.target.onCashLess();
        }
    }

    /**
     * Calls onBack when the back layout is tapped.
     */
    class BackClickListener extends DebouncingOnClickListener {
        final BookingStatesActivity target;

        BackClickListener(BookingStatesActivity target) {
            this.target = target;
        }

        public void doClick(View p0) {
            this.target.onBack();
        }
    }

    /**
     * Calls setCurrentLocation when the current-location button is tapped.
     */
    class CurrentLocationClickListener extends DebouncingOnClickListener {
        final BookingStatesActivity target;

        CurrentLocationClickListener(BookingStatesActivity target) {
            this.target = target;
        }

        public void doClick(View p0) {
            this.target.setCurrentLocation();
        }
    }

    /**
     * Routes taps on the payment gateway layout to onChangePaymentGateway.
     */
    class PaymentGatewayClickListener extends DebouncingOnClickListener {
        final BookingStatesActivity target;

        PaymentGatewayClickListener(BookingStatesActivity target) {
            this.target = target;
        }

        public void doClick(View p0) {
            this.target.onChangePaymentGateway();
        }
    }

    /**
     * Routes taps on the share button to onShareFriendsOpen.
     */
    class ShareFabClickListener extends DebouncingOnClickListener {
        final BookingStatesActivity target;

        ShareFabClickListener(BookingStatesActivity target) {
            this.target = target;
        }

        public void doClick(View p0) {
            this.target.onShareFriendsOpen();
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the view, casts it through castView so a type mismatch gives a clear
        // error, and assigns the field; the description string only feeds error messages.
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'txtTitle'"), R.id.text_title, "field 'txtTitle'");
        target.bottomActionsBar = (BottomActionsBarView) finder.castView((View) finder.findRequiredView(source, R.id.bottomActionsBar, "field 'bottomActionsBar'"), R.id.bottomActionsBar, "field 'bottomActionsBar'");
        target.layoutTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'"), R.id.layout_top, "field 'layoutTop'");
        target.txtTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_time, "field 'txtTime'"), R.id.text_time, "field 'txtTime'");
        target.transitionsContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.transitions_container, "field 'transitionsContainer'"), R.id.transitions_container, "field 'transitionsContainer'");
        target.bottomView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'"), R.id.bottom_view, "field 'bottomView'");
        target.addressLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
        target.layoutPickUp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_pick_up, "field 'layoutPickUp'"), R.id.layout_pick_up, "field 'layoutPickUp'");
        target.layoutDestination = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_destination, "field 'layoutDestination'"), R.id.layout_destination, "field 'layoutDestination'");
        target.txtTripType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_trip_type, "field 'txtTripType'"), R.id.text_trip_type, "field 'txtTripType'");
        target.txtBookingStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_booking_status, "field 'txtBookingStatus'"), R.id.text_booking_status, "field 'txtBookingStatus'");
        target.txtDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_description, "field 'txtDescription'"), R.id.text_description, "field 'txtDescription'");
        target.imgDriver = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.driverPhotoImageView, "field 'imgDriver'"), R.id.driverPhotoImageView, "field 'imgDriver'");
        // Views that also get a click listener are held in the local view first, because the same
        // object is both cast into the field and given the listener; the description names the
        // method too, so an error mentions both.
        View view = (View) finder.findRequiredView(source, R.id.button_go_cash_less, "field 'btnCashLess' and method 'onCashLess'");
        // btnCashLess is typed TextView, so the layout element only needs to be a TextView or a
        // subclass such as Button.
        target.btnCashLess = (TextView) finder.castView(view, R.id.button_go_cash_less, "field 'btnCashLess'");
        // The listener goes on the raw view, which is the same object the field now holds.
        view.setOnClickListener(new CashLessClickListener(target));
        target.layoutMeetDriver = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_meet_driver, "field 'layoutMeetDriver'"), R.id.layout_meet_driver, "field 'layoutMeetDriver'");
        target.pickAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pick_up_address, "field 'pickAddress'"), R.id.tv_pick_up_address, "field 'pickAddress'");
        target.dropAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_drop_address, "field 'dropAddress'"), R.id.tv_drop_address, "field 'dropAddress'");
        target.pickUpAddressMeetDriver = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pick_up_address_meet, "field 'pickUpAddressMeetDriver'"), R.id.tv_pick_up_address_meet, "field 'pickUpAddressMeetDriver'");
        target.imDotImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_search, "field 'imDotImage'"), R.id.im_search, "field 'imDotImage'");
        target.usageLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.usage_layout, "field 'usageLayout'"), R.id.usage_layout, "field 'usageLayout'");
        target.usageText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.usage_text, "field 'usageText'"), R.id.usage_text, "field 'usageText'");
        target.txtOnGoingTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_on_going_time, "field 'txtOnGoingTime'"), R.id.text_on_going_time, "field 'txtOnGoingTime'");
        target.txtDriverTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_driver_title, "field 'txtDriverTitle'"), R.id.text_driver_title, "field 'txtDriverTitle'");
        target.mapContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_content, "field 'mapContent'"), R.id.map_content, "field 'mapContent'");
        target.totalTopLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.total_top_layout, "field 'totalTopLayout'"), R.id.total_top_layout, "field 'totalTopLayout'");
        target.totalBottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.total_bottom_layout, "field 'totalBottomLayout'"), R.id.total_bottom_layout, "field 'totalBottomLayout'");
        // loaderScreen, historyLoader and, further down, paymentLoader are looked up like any
        // other view; this binder sets no visibility on them.
        target.loaderScreen = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loaderScreen, "field 'loaderScreen'"), R.id.loaderScreen, "field 'loaderScreen'");
        target.historyLoader = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.historyLoader, "field 'historyLoader'"), R.id.historyLoader, "field 'historyLoader'");
        // The local view is reused for each listener-bearing view and holds only the latest one.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'back' and method 'onBack'");
        target.back = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'back'");
        view.setOnClickListener(new BackClickListener(target));
        // Button field for the current-location control; a click reaches setCurrentLocation
        // through the debouncing listener.
        view = (View) finder.findRequiredView(source, R.id.currentLocation, "field 'mCurrentLocation' and method 'setCurrentLocation'");
        target.mCurrentLocation = (Button) finder.castView(view, R.id.currentLocation, "field 'mCurrentLocation'");
        view.setOnClickListener(new CurrentLocationClickListener(target));
        // The plain and '1' rating layouts and texts each have their own ID and field, so both
        // sets must exist in the layout.
        target.driverRatingLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.driverRatingLayout, "field 'driverRatingLayout'"), R.id.driverRatingLayout, "field 'driverRatingLayout'");
        target.driverRatingLayout1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.driverRatingLayout1, "field 'driverRatingLayout1'"), R.id.driverRatingLayout1, "field 'driverRatingLayout1'");
        target.driverRating = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driverRating, "field 'driverRating'"), R.id.driverRating, "field 'driverRating'");
        target.driverRating1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.driverRating1, "field 'driverRating1'"), R.id.driverRating1, "field 'driverRating1'");
        // The payment gateway row is a RelativeLayout that is both stored and made clickable.
        view = (View) finder.findRequiredView(source, R.id.payment_gateway_layout, "field 'paymentGatewayLayout' and method 'onChangePaymentGateway'");
        target.paymentGatewayLayout = (RelativeLayout) finder.castView(view, R.id.payment_gateway_layout, "field 'paymentGatewayLayout'");
        view.setOnClickListener(new PaymentGatewayClickListener(target));
        target.cashIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cashIcon, "field 'cashIcon'"), R.id.cashIcon, "field 'cashIcon'");
        target.shareLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'"), R.id.share_layout, "field 'shareLayout'");
        target.countFriends = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countFriends, "field 'countFriends'"), R.id.countFriends, "field 'countFriends'");
        target.friendsText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.friendsText, "field 'friendsText'"), R.id.friendsText, "field 'friendsText'");
        target.selectedTick = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.selectedTick, "field 'selectedTick'"), R.id.selectedTick, "field 'selectedTick'");
        // shareFab must be a ShareFab view in the layout or castView fails; its click calls
        // onShareFriendsOpen.
        view = (View) finder.findRequiredView(source, R.id.shareFab, "field 'shareFab' and method 'onShareFriendsOpen'");
        target.shareFab = (ShareFab) finder.castView(view, R.id.shareFab, "field 'shareFab'");
        view.setOnClickListener(new ShareFabClickListener(target));
        // Last required view; only when this lookup succeeds are all of the activity's bound
        // fields set.
        target.paymentLoader = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.paymentLoader, "field 'paymentLoader'"), R.id.paymentLoader, "field 'paymentLoader'");
    }

    /**
     * Clears every field that bind set, so the activity drops its references to these views;
     * listeners added in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.txtTitle = null;
        target.bottomActionsBar = null;
        target.layoutTop = null;
        target.txtTime = null;
        target.transitionsContainer = null;
        target.bottomView = null;
        target.addressLayout = null;
        target.layoutPickUp = null;
        target.layoutDestination = null;
        target.txtTripType = null;
        target.txtBookingStatus = null;
        target.txtDescription = null;
        target.imgDriver = null;
        target.btnCashLess = null;
        target.layoutMeetDriver = null;
        target.pickAddress = null;
        target.dropAddress = null;
        target.pickUpAddressMeetDriver = null;
        target.imDotImage = null;
        target.usageLayout = null;
        target.usageText = null;
        target.txtOnGoingTime = null;
        target.txtDriverTitle = null;
        target.mapContent = null;
        target.totalTopLayout = null;
        target.totalBottomLayout = null;
        target.loaderScreen = null;
        target.historyLoader = null;
        target.back = null;
        target.mCurrentLocation = null;
        target.driverRatingLayout = null;
        target.driverRatingLayout1 = null;
        target.driverRating = null;
        target.driverRating1 = null;
        target.paymentGatewayLayout = null;
        target.cashIcon = null;
        target.shareLayout = null;
        target.countFriends = null;
        target.friendsText = null;
        target.selectedTick = null;
        target.shareFab = null;
        // Any field added to bind needs a matching reset here so the two lists stay in step; a
        // missed one keeps its view reachable from the activity.
        target.paymentLoader = null;
    }
}
