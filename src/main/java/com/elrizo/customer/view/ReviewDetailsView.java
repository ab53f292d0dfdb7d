/*
 * Compound layout for the booking review step: it inflates its layout, binds its child views, and
 * sends user actions either to the MainMapFragment instance or, once setRepeatBooking has turned
 * repeat mode on, to a RepeatBookingActionListener. A horizontal snapping slider of usage values,
 * built by setTripType, drives fare estimate requests. The snap listener uses
 * isReviewScreenVisible and isSliderMovedForEtaDisplay to tell user scrolls from scrolls made by
 * code. enterReviewScreen reads mEstimateHourList, which stays null until setTripType runs. The
 * remaining methods switch promo, payment, wallet balance, request-button loading and
 * bottom-section state.
 */
package com.elrizo.customer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.DUWalletActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.adapter.DriveEstimateRecyclerViewAdapter;
import com.elrizo.customer.fragment.MainMapFragment;
import com.elrizo.customer.model.rest.booking.Receipt;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.util.NumberUtil;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jakewharton.rxbinding.view.RxView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReviewDetailsView extends RelativeLayout {

    ////// VARIABLES ///////

    @Bind(R.id.driveEstimateRecyclerView)
    DriveEstimateSnappingRecyclerView mDriveEstimateSnappingRecyclerView;
    @Bind(R.id.driveEstimateUnit)
    TradeGothicTextView mDriveEstimateUnit;
    @Bind(R.id.fareDetails)
    LinearLayout mFareDetails;
    @Bind(R.id.promoCode)
    LinearLayout mPromoCode;
    @Bind(R.id.requestDriver)
    TradeGothicTextView mRequestDriver;
    @Bind(R.id.requestDriverButton)
    RelativeLayout mRequestDriverButton;
    @Bind(R.id.bottomActionsSection)
    LinearLayout mBottomActionsSection;
    @Bind(R.id.progressFareEstimate)
    DilatingDotsProgressBar mProgressFareEstimate;
    @Bind(R.id.fareEstimateText)
    TradeGothicTextView mFareEstimateText;
    @Bind(R.id.promoCodeAppliedSection)
    LinearLayout mPromoCodeAppliedSection;
    @Bind(R.id.appliedPromoCode)
    TradeGothicTextView mAppliedPromoCode;
    @Bind(R.id.clearPromoButton)
    ImageView mClearPromoButton;
    @Bind(R.id.currentPaymentImageView)
    ImageView mCurrentPaymentImageView;
    @Bind(R.id.mainReviewLayout)
    RelativeLayout mMainReviewLayout;
    @Bind(R.id.requestCallIndicator)
    CircularProgressView mRequestApiCallIndicator;
    @Bind(R.id.etaCallIndicator)
    RelativeLayout mEtaCallIndicator;
    @Bind(R.id.duWalletBalance)
    TradeGothicTextView mDuWalletBalance;
    @Bind(R.id.fastpayArea)
    RelativeLayout mFastpaySection;
    @Bind(R.id.walletName)
    TextView mWalletName;
    @Bind(R.id.duMoneySection)
    RelativeLayout mDuMoneySection;

    /**
     * Holds the most recent fare breakup dialog, so its close callback can dismiss it and
     * setReceipt can check whether it is still showing.
     */
    private AlertDialog mDialog;
    /**
     * Slider values in display units (hours or days), rebuilt by setTripType and passed to its
     * adapter and to NumberUtil in enterReviewScreen.
     */
    List<Double> mEstimateHourList;
    /**
     * Set when code moves the slider to show a returned ETA, so the next snap is consumed instead
     * of requesting another estimate; the snap listener clears it.
     */
    private boolean isSliderMovedForEtaDisplay;
    /**
     * Only toggleElementClickability sets this true, and exitReviewScreen clears it; outside that
     * window, snaps in non-repeat mode never request an estimate.
     */
    private boolean isReviewScreenVisible;
    /**
     * Non-null only while a dialog created by showFareEstimateBreakup is open; its close callback
     * sets it back to null.
     */
    private FareEstimateBreakupDialogView mFareEstimateBreakupDialogView;
    private boolean isRepeatBooking;
    private RepeatBookingActionListener mRepeatBookingActionListener;
    private Receipt mReceipt;
    private final Handler mBottomSectionHandler = new Handler();
    /**
     * Kept as one final instance so removeCallbacks in animateBottomSection can cancel exactly the
     * pending hide it posted earlier.
     */
    private final Runnable mHideBottomSectionRunnable = () -> toggleBottomSectionVisibility(false);

    ////// VARIABLES END ///////


    ////// CONSTRUCTORS ///////

    public ReviewDetailsView(Context context) {
        // All three constructors call init after super, so the layout is inflated whichever
        // constructor the inflater picks.
        super(context);
        init();
    }

    public ReviewDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    ///////// CONSTRUCTORS END ///////

    /////// INITIALIZATION METHODS //////

    private void init() {
        // Must run before ButterKnife.bind, which looks up the @Bind ids among the children
        // inflated here.
        inflate(getContext(), R.layout.view_review_details, this);
        ButterKnife.bind(this);

        // Passing the current typeface together with BOLD keeps the existing font family and only
        // adds the bold style.
        mAppliedPromoCode.setTypeface(mAppliedPromoCode.getTypeface(), Typeface.BOLD);
        mRequestDriver.setTypeface(mRequestDriver.getTypeface(), Typeface.BOLD);
        mDuWalletBalance.setTypeface(mDuWalletBalance.getTypeface(), Typeface.BOLD);

        mDriveEstimateSnappingRecyclerView.setSnapEnabled(true, true);
        mDriveEstimateSnappingRecyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so item index grows from left to right; the scroll math
        // elsewhere (child width times index) relies on this order.
        mDriveEstimateSnappingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Receives the value of the item the slider settled on. Repeat mode asks the listener for
        // an estimate; otherwise the map fragment computes one, but only while the review screen
        // is visible. In both modes, a snap caused by onEtaLoadingComplete is consumed once by
        // clearing the flag.
        mDriveEstimateSnappingRecyclerView.setOnItemSnapListener(selectedTime -> {
            if (!isRepeatBooking) {
                MainMapFragment mainMapFragment = MainMapFragment.getInstance();
                // When no map fragment instance exists, nothing happens, and the ETA flag stays
                // set.
                if (mainMapFragment != null) {
                    if (isReviewScreenVisible && !isSliderMovedForEtaDisplay) {
                        mainMapFragment.calculateFareEstimate(selectedTime, false);

                        AppController.getCleverTapAPIInstance().event.push(getContext().getString(R.string.clevertap_usage_time_changed));
                    } else {
                        // The flag is also reset while the screen is not visible, so a stale ETA
                        // snap cannot swallow the first later user snap.
                        isSliderMovedForEtaDisplay = false;
                    }
                }
            } else {
                if (!isSliderMovedForEtaDisplay) {
                    // Relies on setRepeatBooking having supplied a listener whenever repeat mode
                    // is on.
                    mRepeatBookingActionListener.onFareEstimateRequested(selectedTime, false);
                    AppController.getCleverTapAPIInstance().event.push(getContext().getString(R.string.clevertap_usage_time_changed));
                } else {
                    isSliderMovedForEtaDisplay = false;
                }
            }
        });

        setupClickListeners();
    }

    ///////// INITIALIZATION METHODS END ////////////

    ////////// LISTENERS ///////////

    private void setupClickListeners() {
        // Each click stream uses a 500 ms throttleFirst: the first click passes, and further
        // clicks within the next 500 ms are dropped, so a double tap triggers its action once.
        RxView.clicks(mPromoCode).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> {
            if (!isRepeatBooking) {
                MainMapFragment.getInstance().showPromoCodeDialog();
            } else {
                mRepeatBookingActionListener.onShowPromoCodeDialogRequested();
            }
        });

        // Tapping the applied-code row opens the same promo dialog as the empty promo row.
        RxView.clicks(mPromoCodeAppliedSection).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> {
            if (!isRepeatBooking) {
                MainMapFragment.getInstance().showPromoCodeDialog();
            } else {
                mRepeatBookingActionListener.onShowPromoCodeDialogRequested();
            }
        });

        RxView.clicks(mFastpaySection).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> {

            if (!isRepeatBooking) {
                MainMapFragment.getInstance().openFastPayScreen();
            } else {
                mRepeatBookingActionListener.onOpenFastPayOptionsRequested();
            }
        });

        RxView.clicks(mDuMoneySection).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> {
            Intent duMoneyActivity = new Intent(getContext(), DUWalletActivity.class);

            // The extra is added only in repeat mode; otherwise the wallet screen starts with no
            // extras.
            if (isRepeatBooking) duMoneyActivity.putExtra("is_repeat_booking", true);

            getContext().startActivity(duMoneyActivity);
        });

        RxView.clicks(mRequestDriverButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> {
            // The loading state is set before the request is dispatched, disabling the button and
            // the drawer's back action until restoreRequestDriverButtonState runs.
            changeRequestDriverButtonToLoadingState();

            if (!isRepeatBooking) {
                MainMapFragment.getInstance().onRequestDriverSelected();
            } else {
                mRepeatBookingActionListener.onRequestDriverPressed();
            }
        });

        RxView.clicks(mClearPromoButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> {
            if (!isRepeatBooking) {
                MainMapFragment.getInstance().clearAppliedPromo();
            } else {
                mRepeatBookingActionListener.onClearPromoCodeRequested();
            }
        });

        // The breakup dialog behaves the same in both modes and shows whatever receipt setReceipt
        // last stored.
        RxView.clicks(mFareDetails).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> showFareEstimateBreakup());
    }

    ///////// LISTENERS END ////////

    ////////// ANIMATIONS AND VISUALS /////////

    private void showFareEstimateBreakup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The close callback dismisses through mDialog, which is assigned below; the callback runs
        // only after the dialog has been created and shown.
        mFareEstimateBreakupDialogView = new FareEstimateBreakupDialogView(getContext(), mReceipt, () -> {
            mDialog.dismiss();
            mFareEstimateBreakupDialogView = null;
        });
        builder.setView(mFareEstimateBreakupDialogView);
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Besides enabling or disabling each tappable element, this sets isReviewScreenVisible, which
     * gates slider-driven estimates in non-repeat mode.
     */
    public void toggleElementClickability(boolean isClickable) {
        mMainReviewLayout.setClickable(isClickable);

        mFareDetails.setClickable(isClickable);
        mPromoCode.setClickable(isClickable);
        mPromoCodeAppliedSection.setClickable(isClickable);
        mRequestDriverButton.setClickable(isClickable);
        mFastpaySection.setClickable(isClickable);
        mDuMoneySection.setClickable(isClickable);
        mClearPromoButton.setClickable(isClickable);

        isReviewScreenVisible = isClickable;
    }

    /**
     * Sliding in cancels any pending hide and makes the section visible before the 300 ms
     * animation starts. Sliding out animates first and hides the section 300 ms later, when the
     * animation has run. Removing before posting keeps at most one pending hide.
     */
    public void animateBottomSection(boolean moveIn) {
        if (moveIn) {
            Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_up);
            slideUp.setDuration(300);
            mBottomSectionHandler.removeCallbacks(mHideBottomSectionRunnable);
            toggleBottomSectionVisibility(true);
            mBottomActionsSection.startAnimation(slideUp);
        } else {
            Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_controls_slide_down);
            slideDown.setDuration(300);
            mBottomActionsSection.startAnimation(slideDown);
            mBottomSectionHandler.removeCallbacks(mHideBottomSectionRunnable);
            mBottomSectionHandler.postDelayed(mHideBottomSectionRunnable, 300);
        }
    }

    public void toggleBottomSectionVisibility(boolean show) {
        if (show) {
            mBottomActionsSection.setVisibility(VISIBLE);
        } else {
            mBottomActionsSection.setVisibility(GONE);
        }
    }

    public void toggleProgressLoader(boolean show) {
        if (show) {
            mProgressFareEstimate.showNow();
        } else {
            mProgressFareEstimate.hideNow();
        }
    }

    public void updateFareEstimateText(String fareEstimateText) {
        // Visibility is restored here because exitReviewScreen leaves the text INVISIBLE.
        if (mFareEstimateText.getVisibility() != VISIBLE) {
            mFareEstimateText.setVisibility(VISIBLE);
        }
        mFareEstimateText.setText(fareEstimateText);
    }

    ////////// ANIMATIONS AND VISUALS END ///////

    ///////// ETA AND FARE ESTIMATE FUNCTIONALITY //////////

    public void enterReviewScreen(String tripType) {
        // Resets the slider toward the first item, so the forward scroll below is measured from
        // index 0.
        refreshDuMoneyBalance();
        scrollEtaSliderToInitialPosition();

        // Round-trip and outstation trips scroll the slider to the configured default, so the
        // resulting snap can request the estimate. One-way trips instead show the ETA indicator
        // and request an estimate at once.
        if (!tripType.equalsIgnoreCase("one_way_trip")) {
            int scrollPosition;

            if (tripType.equalsIgnoreCase("round_trip")) {
                scrollPosition = NumberUtil.getUsageSliderPositionFromEstimate(
                        AppController.getInstance().getAppConfigResponse().getRoundTripDefaultUsage().doubleValue(), mEstimateHourList);
            } else {
                // Any trip type other than one_way_trip and round_trip takes the outstation
                // default in days.
                scrollPosition = NumberUtil.getUsageSliderPositionFromEstimate(
                        AppController.getInstance().getAppConfigResponse().getOutstationDefaultUsageDays().doubleValue(), mEstimateHourList);
            }

            View childView = mDriveEstimateSnappingRecyclerView.getChildAt(0);
            try {
                // The offset is item width times target index; for example, a 120 px item at index
                // 4 scrolls 480 px. This assumes every item has the first child's width. With no
                // first child, the multiplication throws NullPointerException, which the catch
                // logs.
                final int scrollX = childView.getWidth() * scrollPosition;
                new Handler().postDelayed(() -> mDriveEstimateSnappingRecyclerView.smoothUserScrollBy(scrollX, 0), 500);
            } catch (Exception e) {
                Log.e("View exception", "" + e.toString());
            }

        } else {
            mEtaCallIndicator.setVisibility(VISIBLE);

            if (!isRepeatBooking) {
                // An empty time with true is the only estimate request that is not tied to a
                // slider value.
                MainMapFragment.getInstance().calculateFareEstimate("", true);
            } else {
                mRepeatBookingActionListener.onFareEstimateRequested("", true);
            }
        }
    }

    public void exitReviewScreen() {
        // Cleared before the scroll back, so in non-repeat mode the resulting snap resets the ETA
        // flag instead of requesting an estimate.
        isReviewScreenVisible = false;
        mFareEstimateText.setVisibility(INVISIBLE);
        scrollEtaSliderToInitialPosition();
    }

    public void scrollEtaSliderToInitialPosition() {
        // With a centred item, the slider scrolls left by its index times its width; for example,
        // index 3 with 100 px items scrolls by -300. Without one, it jumps to the first attached
        // child.
        View childView = mDriveEstimateSnappingRecyclerView.getCenterView();
        if (childView != null) {
            int selectedPosition = mDriveEstimateSnappingRecyclerView.getChildLayoutPosition(childView);
            final int scrollX = -(childView.getWidth() * selectedPosition);
            mDriveEstimateSnappingRecyclerView.smoothUserScrollBy(scrollX, 0);
        } else {
            childView = mDriveEstimateSnappingRecyclerView.getChildAt(0);
            mDriveEstimateSnappingRecyclerView.scrollToView(childView);
        }
    }

    public void onEtaLoadingComplete(int numHours, int numMinutes) {
        // Set before scrolling, so the snap this scroll causes is ignored rather than requesting
        // another estimate. The scroll is relative, so it lands on the right index only if the
        // slider starts at index 0.
        isSliderMovedForEtaDisplay = true;
        mEtaCallIndicator.setVisibility(GONE);

        View childView = mDriveEstimateSnappingRecyclerView.getChildAt(0);
        final int scrollX = childView.getWidth() * (NumberUtil.getUsageSliderPositionFromEstimate(numHours, numMinutes));
        mDriveEstimateSnappingRecyclerView.smoothUserScrollBy(scrollX, 0);
    }

    public void setTripType(String tripType) {
        int lowerLimit, upperLimit;

        // Only outstation switches to day limits and the Days label; every other type,
        // one_way_trip included, uses the round-trip hour limits.
        if (tripType.equalsIgnoreCase("outstation")) {
            lowerLimit = AppController.getInstance().getAppConfigResponse().getOutstationUsageDaysLowerLimit();
            upperLimit = AppController.getInstance().getAppConfigResponse().getOutstationUsageDaysUpperLimit();
            mDriveEstimateUnit.setText("Days");
        } else {
            lowerLimit = AppController.getInstance().getAppConfigResponse().getRoundTripUsageLowerLimit();
            upperLimit = AppController.getInstance().getAppConfigResponse().getRoundTripUsageUpperLimit();
            mDriveEstimateUnit.setText("Hours");
        }

        // For example, limits 2 and 4 give 2.0, 2.5, 3.0, 3.5 and 4.0. Equal limits give one item,
        // and a lower limit above the upper gives an empty list. Half steps are exact in double,
        // so no rounding drift builds up.
        mEstimateHourList = new ArrayList<>();

        // Slider values advance in half-unit steps
        for (double i = lowerLimit; i <= upperLimit; i += 0.5)
            mEstimateHourList.add(i);

        // The adapter gets the same list instance that enterReviewScreen later searches for
        // default positions.
        mDriveEstimateSnappingRecyclerView.setAdapter(new DriveEstimateRecyclerViewAdapter(getContext(), mEstimateHourList));
    }

    ///////// ETA AND FARE ESTIMATE FUNCTIONALITY END ////////////

    ///////// PROMO FUNCTIONALITY //////////

    public void applyPromoCode(String promoCode) {
        // Shows the applied-code row and hides the entry row; clearPromoCode reverses both and
        // empties the text.
        mAppliedPromoCode.setText(promoCode);
        mPromoCode.setVisibility(GONE);
        mPromoCodeAppliedSection.setVisibility(VISIBLE);
    }

    public void clearPromoCode() {
        mPromoCodeAppliedSection.setVisibility(GONE);
        mPromoCode.setVisibility(VISIBLE);
        mAppliedPromoCode.setText("");
    }

    ///////// PROMO FUNCTIONALITY END  ///////////////

    ////////// PAYMENT METHOD PROCESSING ////////////

    public void updatePaymentMethod(PrepaidWallet prepaidWallet) {
        // A null wallet leaves the icon and name unchanged. Slugs are matched by lowercase
        // substring in a fixed order, while cash needs an exact case-insensitive match. A slug
        // that matches none keeps the previous icon but still updates the name.
        if (prepaidWallet != null) {
            if (prepaidWallet.getPaymentSlug().toLowerCase().contains("paytm")) {
                mCurrentPaymentImageView.setImageResource(R.drawable.ic_paytm_review);
            } else if (prepaidWallet.getPaymentSlug().toLowerCase().contains("mobikwik")) {
                mCurrentPaymentImageView.setImageResource(R.drawable.ic_mobikwik_review);
            } else if (prepaidWallet.getPaymentSlug().toLowerCase().contains("payu")) {
                mCurrentPaymentImageView.setImageResource(R.drawable.logo_payumoney);
            } else if (prepaidWallet.getPaymentSlug().toLowerCase().contains("freecharge")) {
                mCurrentPaymentImageView.setImageResource(R.drawable.logo_freecharge);
            } else if (prepaidWallet.getPaymentSlug().equalsIgnoreCase("cash")) {
                mCurrentPaymentImageView.setImageResource(R.drawable.ic_cash_review);
            }

            mWalletName.setText(prepaidWallet.getPaymentTitle());
        }
    }

    ////////// PAYMENT METHOD PROCESSING END ///////////

    //////// REQUEST DRIVER FUNCTIONALITY ////////////

    public void restoreRequestDriverButtonState() {
        // Undoes changeRequestDriverButtonToLoadingState, including re-enabling the back action on
        // the drawer activity instance.
        mRequestApiCallIndicator.setVisibility(GONE);
        mRequestDriver.setVisibility(VISIBLE);
        mRequestDriverButton.setClickable(true);
        LaunchBaseDrawerActivity.getInstance().getActionBack().setClickable(true);
    }

    public void changeRequestDriverButtonToLoadingState() {
        mRequestDriverButton.setClickable(false);

        mRequestDriver.setVisibility(INVISIBLE);
        mRequestApiCallIndicator.setVisibility(VISIBLE);

        // restoreRequestDriverButtonState is the method that re-enables both this back action and
        // the button.
        LaunchBaseDrawerActivity.getInstance().getActionBack().setClickable(false);
    }

    ////////// REQUEST DRIVER FUNCTIONALITY END  /////////

    ////////// INDIVIDUAL VIEW TOUCH PREPERATION ///////////

    public void toggleReviewScreenElementsInteraction(boolean prepareForTouches) {
        // Showing the slider also resets it toward the first item.
        if (prepareForTouches) {
            mDriveEstimateSnappingRecyclerView.setVisibility(VISIBLE);
            scrollEtaSliderToInitialPosition();
        } else {
            mDriveEstimateSnappingRecyclerView.setVisibility(INVISIBLE);
        }
    }

    /////////// INDIVIDUAL VIEW TOUCH PREPERATION END //////////////

    ////////////// REPEAT BOOKING FUNCTIONALITY ////////////////

    public void setReceipt(Receipt receipt) {
        // The receipt is stored even when null; an open breakup dialog is refreshed only with a
        // non-null receipt.
        mReceipt = receipt;

        if (mReceipt != null) {
            if (mDialog != null && mDialog.isShowing() && mFareEstimateBreakupDialogView != null) {
                mFareEstimateBreakupDialogView.onReceiptDataAvailable(receipt);
            }
        }
    }

    public void setRepeatBooking(boolean repeatBooking, RepeatBookingActionListener repeatBookingActionListener) {
        // The listener is stored as given, and every repeat-mode action calls it.
        isRepeatBooking = repeatBooking;
        mRepeatBookingActionListener = repeatBookingActionListener;
    }

    ////////////// REPEAT BOOKING FUNCTIONALITY END ///////////

    ///////////// WALLET PROCESSING /////////////

    public void refreshDuMoneyBalance() {
        // Starts at 0, so a credits value that does not parse as a number shows as zero. The cast
        // truncates toward zero; for example, 149.75 shows as 149.
        int duWalletBalance = 0;
        try {
            double duWalletBalanceWithDecimal = Double.parseDouble(AppController.getInstance().getUserConfigResponse().getDuCredits());
            duWalletBalance = (int) duWalletBalanceWithDecimal;
        } catch (NumberFormatException ignored) { }

        // The Unicode escape is the rupee sign, placed before the whole-number balance.
        mDuWalletBalance.setText("\u20b9" + duWalletBalance);
    }

    ///////////// WALLET PROCESSING END ///////////////////

    /**
     * Receives the actions of this view when it is used for a repeat booking
     */
    public interface RepeatBookingActionListener {
        void onShowPromoCodeDialogRequested();

        void onOpenFastPayOptionsRequested();

        /**
         * requestedTime is the snapped slider value with serverCall false, or empty with
         * serverCall true from the one-way path of enterReviewScreen.
         */
        void onFareEstimateRequested(String requestedTime, boolean serverCall);

        void onClearPromoCodeRequested();

        /**
         * Called after the button has already switched to its loading state.
         */
        void onRequestDriverPressed();
    }
}
