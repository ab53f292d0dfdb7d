/*
 * Shows a review screen for repeating an earlier booking, built from the RepeatBooking parcel in
 * the launching intent, and lets the user change pickup time, car type, promo code and payment
 * before requesting a driver. ReviewDetailsView reports user actions through a listener registered
 * in init, which routes them to fare estimation, the promo and payment flows and booking creation.
 * Shared fields carry the choices between these steps, and createBooking sends them together.
 * Dialogs are shown one at a time through a single shared AlertDialog field. Fare answers are
 * matched against a list of pending requests so that a late answer does not overwrite a newer one.
 */
package com.elrizo.customer.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.listener.DateTimeDialogActionListener;
import com.elrizo.customer.listener.PromoCodeDialogActionListener;
import com.elrizo.customer.model.BookingDateTime;
import com.elrizo.customer.model.Car;
import com.elrizo.customer.model.RepeatBooking;
import com.elrizo.customer.model.contacts.BookingCreateContacts;
import com.elrizo.customer.model.rest.FareEstimateCall;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.model.rest.booking.CreateBookingResponse;
import com.elrizo.customer.model.rest.booking.FareEstimateResponse;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.util.CalendarUtil;
import com.elrizo.customer.util.DataUtil;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.ImageUtil;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.CarDialogView;
import com.elrizo.customer.view.DateTimeDialogView;
import com.elrizo.customer.view.PromoCodeDialogView;
import com.elrizo.customer.view.RemovePromoDialogView;
import com.elrizo.customer.view.ReviewDetailsView;
import com.elrizo.customer.view.TradeGothicTextView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Most methods read mRepeatBooking, which is only set in onCreate, so they expect the launching
 * intent to have carried it.
 */
public class ReviewActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; none of these views may be touched before that call.
     */
    @Bind(R.id.reviewDetailsView)       ReviewDetailsView mReviewDetailsView;
    @Bind(R.id.toolbarTitle)            TextView mToolbarTitle;
    @Bind(R.id.pickupReview)            TradeGothicTextView mPickupReview;
    @Bind(R.id.pickedDateTime)          TradeGothicTextView mPickedDateTime;
    @Bind(R.id.selectedCarType)         TradeGothicTextView mSelectedCarType;
    @Bind(R.id.selectedCarTypeIcon)     ImageView mSelectedCarTypeIcon;
    @Bind(R.id.dropReview)              TradeGothicTextView mDropReview;
    @Bind(R.id.toolbarBackButton)       TextView mClose;
    @Bind(R.id.selectedDateTimeSection) LinearLayout mSelectedDateTimeSection;
    @Bind(R.id.selectedCarTypeSection)  LinearLayout mSelectedCarTypeSection;
    @Bind(R.id.dropReviewBar)           LinearLayout  mDropReviewBar;

    /**
     * Usage-time string from the last fare request, or the one rebuilt from the server's hours and
     * minutes after the initial estimate; a new pickup time re-requests the fare with it.
     */
    String mCurrentSelectedUsageTime;

    private RepeatBooking mRepeatBooking;

    /**
     * Only one dialog reference is kept: each show method overwrites it, and every dialog's
     * callbacks dismiss whatever dialog the field holds at that moment.
     */
    private AlertDialog mSharedDialog;

    /**
     * Usage values of fare requests still awaiting an answer, oldest first; an answer is shown
     * only if it matches the last entry, and the list is emptied whenever one is shown.
     */
    List<FareEstimateCall> mMadeFareEstimateCallList;

    private String mAppliedPromoCode;
    private String mCarType;
    private String mSelectedDateTime;
    /**
     * Pickup time in server format, sent with every fare, promo and booking call; set to the
     * default time on creation and replaced only by a pick that passes the picker's check.
     */
    private String mServerReadyDateTime;
    /**
     * Payment slug sent with the booking and handed to the payment screen; it starts as cash and
     * changes only when a wallet arrives through onNewIntent.
     */
    private String mActiveWallet = "cash";

    /**
     * Usage duration from the latest fare request, sent unchanged with createBooking; for
     * outstation trips the minutes are always 0.
     */
    private int mUsageTimeHour;
    private int mUsageTimeMinutes;

    /**
     * Minimum lead time in minutes between now and pickup, used for the default time, by the
     * picker and in its validation.
     */
    private long mPickupOffset;

    /**
     * Holds the instance created most recently. getInstance() returns it until that instance is
     * destroyed.
     */
    private static ReviewActivity mReviewActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        // Published after binding, so callers of getInstance find an instance whose views already
        // exist.
        mReviewActivity = this;

        // Without the repeat_booking_details extra, mRepeatBooking stays null and
        // populateBookingDetails fills nothing, leaving the layout's defaults.
        if (getIntent() != null) {
            mRepeatBooking = getIntent().getParcelableExtra("repeat_booking_details");
        }

        // init registers the details-view listener before populateBookingDetails starts the review
        // flow that reports through it.
        init();
        populateBookingDetails();
        setupClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes getIntent return this one, so the wallet is read from
        // the newest extras and not from those seen at creation.
        setIntent(intent);

        if (getIntent() != null) {
            PrepaidWallet wallet = getIntent().getParcelableExtra("selected_wallet");
            // A missing wallet extra gives null, which updatePaymentMethod ignores.
            updatePaymentMethod(wallet);
        }

    }

    private void init() {
        // Created here because every calculateFareEstimate call appends to it.
        mMadeFareEstimateCallList = new ArrayList<>();

        // Routes each action of the details view to the matching method of this activity.
        mReviewDetailsView.setRepeatBooking(true, new ReviewDetailsView.RepeatBookingActionListener() {
            @Override
            public void onFareEstimateRequested(String serverReadyTime, boolean isInitialEtaToBeCalculated) {
                calculateFareEstimate(serverReadyTime, isInitialEtaToBeCalculated);
            }

            @Override
            public void onShowPromoCodeDialogRequested() {
                showPromoCodeDialog();
            }

            @Override
            public void onClearPromoCodeRequested() {
                clearAppliedPromo();
            }

            @Override
            public void onOpenFastPayOptionsRequested() {
                openFastPayScreen();
            }

            @Override
            public void onRequestDriverPressed() {
                makeRequestDriverApiCall();
            }
        });
    }

    private void populateBookingDetails() {

        if (mRepeatBooking != null) {

            mToolbarTitle.setText(mRepeatBooking.getBookingType().toUpperCase());

            mReviewDetailsView.toggleBottomSectionVisibility(true);
            mReviewDetailsView.setTripType(mRepeatBooking.getBookingTypeSlug());

            // The drop bar is shown only for a non-empty drop address; otherwise it keeps the
            // visibility set in the layout.
            if (mRepeatBooking.getDropAddress() != null && !mRepeatBooking.getDropAddress().isEmpty()) {
                mDropReview.setText(mRepeatBooking.getDropAddress());
                mDropReviewBar.setVisibility(View.VISIBLE);
            }

            mPickupReview.setText(mRepeatBooking.getPickupAddress());
            mSelectedCarType.setText(mRepeatBooking.getCarType());

            // Starts as the earlier booking's car type; showCarTypeDialog replaces it with the
            // user's choice.
            mCarType = mRepeatBooking.getCarType();

            // The lead time depends on the nearest-driver response held by AppController and on
            // the service and booking type, so it is computed before the default time that uses
            // it.
            mPickupOffset = DataUtil.getPickupOffsetTimeFromTripType(AppController.getInstance()
                            .getNearestDriverResponse(),
                    mRepeatBooking.getServiceType(), mRepeatBooking.getBookingTypeSlug());

            BookingDateTime defaultBookingDateTime = CalendarUtil.getDefaultBookingDateTime(mPickupOffset);

            // The server form is kept for API calls, while the display form of the same time goes
            // into mPickedDateTime.
            mServerReadyDateTime = StringUtil.getServerReadyDateTime(defaultBookingDateTime.getDateTime());

            mPickedDateTime.setText(defaultBookingDateTime.getDisplayDateTime());
            mSelectedCarTypeIcon.setImageResource(ImageUtil.getIconFromCarType(mRepeatBooking.getCarType()));
            // The loader stays on until a fare answer is shown or a fare request fails.
            mReviewDetailsView.toggleProgressLoader(true);
            // After the first layout, when the usage slider has its items to select from.
            mReviewDetailsView.post(() -> mReviewDetailsView.enterReviewScreen(mRepeatBooking.getBookingTypeSlug()));

            // Half a second after setup the picker opens as a dialog that cannot be cancelled, so
            // the user must confirm a pickup time; a valid pick also requests a fare.
            new Handler().postDelayed(() -> {
                showDateTimePicker(true);
            } , 500);
        }
    }

    private void setupClickListeners() {

        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // opens one dialog, not two that would both replace mSharedDialog.
        RxView.clicks(mSelectedDateTimeSection)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showDateTimePicker(false);
                });

        RxView.clicks(mSelectedCarTypeSection)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showCarTypeDialog();
                });

        RxView.clicks(mClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe( aVoid -> {
                    // The toolbar close button behaves exactly like the system back action.
                    onBackPressed();
                });
    }

    private void updatePaymentMethod(PrepaidWallet prepaidWallet) {
        // A null wallet changes nothing; the payment view and mActiveWallet keep their previous
        // values.
        if (prepaidWallet != null) {
            mReviewDetailsView.updatePaymentMethod(prepaidWallet);
            mActiveWallet = prepaidWallet.getPaymentSlug();
        }
    }

    /**
     * The serverReadyTime argument is the usage-time string from the details view, not the pickup
     * time; the pickup time sent is always mServerReadyDateTime.
     */
    public void calculateFareEstimate(String serverReadyTime, boolean isInitialEtaToBeCalculated) {

        int[] estimatedUsageTimes;

        // A null or empty usage string becomes 0 hours and 0 minutes.
        if (serverReadyTime != null && !serverReadyTime.isEmpty()) {
            estimatedUsageTimes = StringUtil.getEstimatedUsageMetrics(mRepeatBooking.getBookingTypeSlug(),
                    serverReadyTime);
        } else {
            estimatedUsageTimes = new int[]{ 0 , 0 };
        }

        // Stored before sending, so a later pickup-time change re-estimates with the same usage.
        mCurrentSelectedUsageTime = serverReadyTime;

        // Outstation folds the pair into whole hours as first*24 + second; for example {2, 5}
        // becomes {53, 0}.
        if (mRepeatBooking.getBookingTypeSlug().equalsIgnoreCase("outstation")) {
            estimatedUsageTimes[0] = (estimatedUsageTimes[0]*24 + estimatedUsageTimes[1]);
            estimatedUsageTimes[1] = 0;
        }

        mUsageTimeHour = estimatedUsageTimes[0];
        mUsageTimeMinutes = estimatedUsageTimes[1];

        // Recorded before sending, so the callback can tell whether its answer belongs to the
        // newest request.
        mMadeFareEstimateCallList.add(new FareEstimateCall(estimatedUsageTimes[0],
                estimatedUsageTimes[1]));

        boolean shouldCalculateUsingHybridModel = false;

        // Only the initial estimate of a one_way_trip asks for the hybrid calculation; later
        // estimates and all other trip types send false.
        if (mRepeatBooking.getBookingTypeSlug().equalsIgnoreCase("one_way_trip")
                && isInitialEtaToBeCalculated) {
            shouldCalculateUsingHybridModel = true;
        }

        AppController.restAdapter.getElriZoRestService().getFareEstimate(mRepeatBooking.getCityId(), estimatedUsageTimes[0], estimatedUsageTimes[1],
                mRepeatBooking.getServiceTypeSlug(), mRepeatBooking.getBookingTypeSlug(), mServerReadyDateTime,
                mRepeatBooking.getPickupLatLng().latitude, mRepeatBooking.getPickupLatLng().longitude,
                mRepeatBooking.getDropLatLng().latitude, mRepeatBooking.getDropLatLng().longitude, shouldCalculateUsingHybridModel,
                new retrofit.Callback<FareEstimateResponse>() {
            @Override
            public void success(FareEstimateResponse fareEstimateResponse, Response response) {
                Timber.d("RA, FareEstimateResponse %s", fareEstimateResponse);
                // A status other than success is ignored without any message.
                if (fareEstimateResponse.getStatus().equalsIgnoreCase("success")) {

                    FareEstimateCall lastEstimatedCall;
                    try {
                        // When an earlier answer has already emptied the list, get(-1) throws and
                        // the comparison falls back to 0 hours 0 minutes.
                        lastEstimatedCall = mMadeFareEstimateCallList.get(mMadeFareEstimateCallList.size() - 1);
                    } catch (IndexOutOfBoundsException e) {
                        lastEstimatedCall = new FareEstimateCall(0, 0);
                    }
                    FareEstimateCall fareEstimateResponseCall = new FareEstimateCall(fareEstimateResponse.getNumHours(),
                            fareEstimateResponse.getNumMinutes());

                    // For example, after requests for 2:00 and then 3:00, a late 2:00 answer is
                    // dropped and only the 3:00 answer updates the screen; the initial estimate is
                    // shown regardless.
                    if (lastEstimatedCall.equals(fareEstimateResponseCall) || isInitialEtaToBeCalculated) {
                        mReviewDetailsView.toggleProgressLoader(false);

                        // The currency sign is stripped before parsing; anything that is not then
                        // a single integer, such as a range, leaves the fare at 0.
                        String fareRange = fareEstimateResponse.getFareRange().replaceAll("\u20b9", "");

                        int finalFare = 0;
                        try {
                            finalFare = Integer.parseInt(fareRange);
                        } catch (NumberFormatException e) {
                            // invalid value found, ignore and fallback to 0
                        }

                        // Counts the displayed fare up from 0 to the final value over 200 ms,
                        // adding the currency sign on every frame.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, finalFare);
                        valueAnimator.setDuration(200);
                        valueAnimator.addUpdateListener(animation -> {
                            String fareEstimateFormatted = "\u20b9" +
                                    animation.getAnimatedValue().toString();
                            mReviewDetailsView.updateFareEstimateText(fareEstimateFormatted);
                        });
                        valueAnimator.start();

                        // Emptying the list treats every pending request as answered; after this a
                        // late answer shows only if it is 0:00 or an initial estimate.
                        mMadeFareEstimateCallList.clear();
                        mReviewDetailsView.setReceipt(DataUtil.convertFareDetailsToReceipt(fareEstimateResponse.getFareDetails()));

                        // For the initial estimate, the server's hours and minutes replace the
                        // usage string and are handed back to the details view.
                        if (isInitialEtaToBeCalculated) {
                            mCurrentSelectedUsageTime = StringUtil.getEstimatedUsageTimeFromServerMetrics(fareEstimateResponse.getNumHours(),
                                    fareEstimateResponse.getNumMinutes());
                            mReviewDetailsView.onEtaLoadingComplete(fareEstimateResponse.getNumHours(),
                                    fareEstimateResponse.getNumMinutes());
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed request hides the loader and shows a generic error; its entry stays in
                // the pending list.
                mReviewDetailsView.toggleProgressLoader(false);
                ViewUtil.showMessage(ReviewActivity.this, getString(R.string.error_message));
            }
        });

    }

    /**
     * Opens the promo dialog prefilled with the applied code; a new code is stored only after the
     * server accepts it.
     */
    public void showPromoCodeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ReviewActivity.this);

        PromoCodeDialogView dialogView = new PromoCodeDialogView(ReviewActivity.this, mAppliedPromoCode ,new PromoCodeDialogActionListener() {

            @Override
            public void onApplySelected(String promoCodeEntered) {
                // Input with no word character (letter, digit or underscore), such as only spaces
                // or punctuation, is ignored with no call and no message.
                if(promoCodeEntered.isEmpty() || !promoCodeEntered.matches(".*\\w.*"))
                    return;

                AppUtils appUtils = new AppUtils(ReviewActivity.this);
                // The emulator check goes to the server as 1 or 0 along with the code.
                boolean isEmulator = appUtils.isRunningOnEmulator();
                int emulatorValue = isEmulator ? 1 : 0;

                AppController.restAdapter.getElriZoRestService().validatePromoCode(promoCodeEntered,
                        AppController.getInstance().getCurrentUser().getUserId(), mRepeatBooking.getCityId(),
                        mRepeatBooking.getServiceTypeSlug(), mRepeatBooking.getBookingTypeSlug(),
                        mServerReadyDateTime, emulatorValue, new retrofit.Callback<BaseApiResponseObject>() {
                    @Override
                    public void success(BaseApiResponseObject baseApiResponseObject, Response response) {

                        // On success the trimmed code is kept for createBooking, the dialog closes
                        // and the server's message is shown.
                        if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                            mAppliedPromoCode = promoCodeEntered.trim();
                            mReviewDetailsView.applyPromoCode(mAppliedPromoCode);
                            mSharedDialog.dismiss();
                            ViewUtil.showMessage(ReviewActivity.this, baseApiResponseObject.getMessage());
                        } else {
                            // A rejected code leaves the dialog open and marks the entry invalid
                            // through the dialog view's static instance.
                            PromoCodeDialogView promoCodeDialogView = PromoCodeDialogView.getInstance();
                            promoCodeDialogView.onInvalidPromoCodeEntered();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // A failed request keeps the dialog open, so the user can retry.
                        ViewUtil.showMessage(ReviewActivity.this, getString(R.string.error_message));
                    }
                });

            }

            @Override
            public void onCancelSelected() {
                mSharedDialog.dismiss();
            }

        });

        builder.setView(dialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
        // Clearing these flags lets the dialog window take focus and keyboard input, and the
        // keyboard is then forced visible for typing the code.
        mSharedDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mSharedDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Asks for confirmation first; only the yes choice resets the code to empty, and createBooking
     * then sends that empty value.
     */
    public void clearAppliedPromo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReviewActivity.this);

        RemovePromoDialogView removePromoDialogView = new RemovePromoDialogView(ReviewActivity.this,
                new RemovePromoDialogView.ActionListener() {
                    @Override
                    public void onYesSelected() {
                        mAppliedPromoCode = "";
                        mReviewDetailsView.clearPromoCode();
                        mSharedDialog.dismiss();
                    }

                    @Override
                    public void onNoSelected() {
                        mSharedDialog.dismiss();
                    }
                });

        builder.setView(removePromoDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();
    }

    /**
     * isFirstTime makes the picker impossible to dismiss without a pick; only the call from
     * populateBookingDetails passes true.
     */
    public void showDateTimePicker(boolean isFirstTime) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ReviewActivity.this);
        // The picker opens on mSelectedDateTime, the last pick, even when that pick was rejected.
        DateTimeDialogView dateTimeDialogView = new DateTimeDialogView(ReviewActivity.this, mPickupOffset, mSelectedDateTime, new DateTimeDialogActionListener() {
            @Override
            public void onDateTimeSelected(String selectedDateTime) {

                // Kept before validation, so a rejected time is still preselected the next time
                // the picker opens.
                mSelectedDateTime = selectedDateTime;

                // The server-format time is stored only once the pick is validated.
                String serverReadyDateTime = StringUtil.getServerReadyDateTime(selectedDateTime);

                //Selected Date setup in a calendar object.
                SimpleDateFormat format= new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Calendar selectedDate = Calendar.getInstance();
                try {
                    // If parsing fails, selectedDate keeps the moment it was created, which fails
                    // the check below for any offset of zero or more.
                    selectedDate.setTime(format.parse(serverReadyDateTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar current_date = Calendar.getInstance();
                current_date.add(Calendar.MINUTE,(int)mPickupOffset);          // Add the pickup offset in minutes to the current date and time.
                current_date.getTime();

                // The pick must be strictly later than now plus the offset; with a 60-minute
                // offset at 10:00:30, a pick of 11:00 is rejected and 11:01 is accepted.
                if(selectedDate.compareTo(current_date) > 0){

                    // Only a valid pick replaces the server time; the fare is then re-estimated
                    // with the existing usage time, not as an initial estimate.
                    mServerReadyDateTime = serverReadyDateTime;
                    // Call ETA for Review Screen
                    calculateFareEstimate(mCurrentSelectedUsageTime, false);
                    mPickedDateTime.setText(CalendarUtil.getDisplayDateTime(selectedDate));
                    mSharedDialog.dismiss();
                }else{

                    // A whole number of hours is reported in hours; any other offset in minutes.
                    long hrs = (mPickupOffset/60);

                    // With an offset of 120, hrs is 2 and the message asks for 2 hour(s); with 90
                    // the remainder is 30, so it asks for 90 minute(s).
                    String errorMsg = (mPickupOffset % 60 == 0)
                            ? "Please select a time "+hrs+" hour(s) after the current time"
                            : "Please select a time "+mPickupOffset+" minute(s) after the current time";
                    // The dialog stays open after the error, so the user can pick again.
                    ViewUtil.showMessage(ReviewActivity.this, errorMsg);
                }
            }

            @Override
            public void onCancelSelected() {
                mSharedDialog.dismiss();
            }
        }); //end of DateTimeDialogView

        // builder.setCancelable(false) stops back presses and outside taps from closing the
        // dialog; the view is given the same flag.
        if (isFirstTime) {
            dateTimeDialogView.setCancelable(false);
            builder.setCancelable(false);
        }

        builder.setView(dateTimeDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();

    }


    /**
     * Opens the car list preselected with mCarType; a confirmed car replaces it with transmission
     * and value joined by " - ", which is the string later sent to createBooking.
     */
    public void showCarTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReviewActivity.this);
        CarDialogView carDialogView = new CarDialogView(ReviewActivity.this, mCarType, new CarDialogView.ActionListener() {
            @Override
            public void onCancelSelected() {
                mSharedDialog.dismiss();
            }

            @Override
            public void onOkaySelected(Car car) {
                mCarType = car.getCarTransmission() + " - " + car.getCarValue();
                mSelectedCarType.setText(mCarType);
                mSharedDialog.dismiss();
            }
        }); //end of CarDialogView

        builder.setView(carDialogView);
        mSharedDialog = builder.create();
        mSharedDialog.show();

    }

    /**
     * Starts the payment screen with the active slug and a repeat-booking flag; a wallet later
     * delivered to this activity arrives through onNewIntent.
     */
    public void openFastPayScreen() {
        Intent fastPayIntent = new Intent(ReviewActivity.this, FastPayActivity.class);
        fastPayIntent.putExtra("active_wallet", mActiveWallet);
        fastPayIntent.putExtra("is_repeat_booking", true);
        startActivity(fastPayIntent);
    }
    /**
     * Builds the contacts payload, then creates the booking from every choice made on this screen;
     * each failure path restores the request button, so the user can retry.
     */
    private void makeRequestDriverApiCall() {
        String jsonInString="";
        List<BookingCreateContacts> createContactList=new ArrayList<>();
        String reformatedNumber="";

        // Contacts come from AppController; with none, the contacts argument stays empty and no
        // JSON is built.
        if(AppController.getInstance().getContactsCount()>0){
            for(int i=0; i<AppController.getInstance().getContactsCount(); i++){



                // Reduces a +91 number to the 10 digits after the prefix: +91-0123456789 (14
                // chars) gives substring(4,14), and +910123456789 (13 chars) gives
                // substring(3,13). The dashed form is tested first because it also starts with
                // +91, and any other value, null included, passes through unchanged.
                if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null&&AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().length()>=14&&AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91-")){
                    reformatedNumber=   AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().substring(4,14);
                }else if(AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber()!=null&&AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().length()>=13&&AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().startsWith("+91")){
                    reformatedNumber=   AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber().substring(3,13);
                }else{
                    reformatedNumber=AppController.getInstance().getContactsList().get(i).getNutralisePhoneNumber();
                }



                // A contact without an invite status is sent with NEW_INVITE_STATUS.
                if(AppController.getInstance().getContactsList().get(i).getInviteStatus()!=null&&AppController.getInstance().getContactsList().get(i).getInviteStatus().length()>0){
                    createContactList.add(new BookingCreateContacts(AppController.getInstance().getContactsList().get(i).getDisplayName(),reformatedNumber, AppController.getInstance().getContactsList().get(i).getInviteStatus()));
                }else{
                    createContactList.add(new BookingCreateContacts(AppController.getInstance().getContactsList().get(i).getDisplayName(),reformatedNumber, ElriZoConstants.NEW_INVITE_STATUS));
                }



            }

            Gson gson = new Gson();
            // Gson writes the list as a JSON array, one element per contact.
            jsonInString = gson.toJson(createContactList);
        }

        AppUtils appUtils = new AppUtils(ReviewActivity.this);
        // Without a network the booking request is not sent; the button is restored and a message shown.
        if (appUtils.isNetworkAvailable()) {

            // Sends the screen's state: mServerReadyDateTime, the usage hours and minutes of the
            // last fare request, car type, promo code and wallet slug.
            AppController.restAdapter.getElriZoRestService().createBooking(AppController.getInstance().getCurrentUser().getUserId(), mRepeatBooking.getCityId(),
                    mRepeatBooking.getCity(), AppController.getInstance().getCurrentUser().getMobile(), mServerReadyDateTime,

                    mRepeatBooking.getPickupAddress(), mRepeatBooking.getPickupLatLng().latitude, mRepeatBooking.getPickupLatLng().longitude,
                    mRepeatBooking.getDropAddress(), mRepeatBooking.getDropLatLng().latitude, mRepeatBooking.getDropLatLng().longitude,

                    mRepeatBooking.getServiceTypeSlug(), mRepeatBooking.getBookingTypeSlug(), mUsageTimeHour, mUsageTimeMinutes,
                    mCarType, mAppliedPromoCode, mActiveWallet, jsonInString, new retrofit.Callback<CreateBookingResponse>() {
                @Override
                public void success(CreateBookingResponse bookingResponse, Response response) {

                    if (bookingResponse.getStatus().toString().equalsIgnoreCase("success")) {
                        // The screen closes once active cards reload or their call fails, or at
                        // once without a network.
                        getActiveCardsDetailsFromAPI(bookingResponse.getBookingId());
                    } else {
                        // The screen stays open with its choices intact; the restored button lets
                        // the user change something and try again.
                        mReviewDetailsView.restoreRequestDriverButtonState();
                        ViewUtil.showMessage(ReviewActivity.this, bookingResponse.getMessage());
                    }
                    Timber.d("BookingResponse Error %s", bookingResponse);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Timber.d("BookingResponse Error %s", retrofitError);
                    mReviewDetailsView.restoreRequestDriverButtonState();
                    ViewUtil.showMessage(ReviewActivity.this, getString(R.string.error_message));
                }
            });
        } else {
            mReviewDetailsView.restoreRequestDriverButtonState();
            ViewUtil.showMessage(ReviewActivity.this, getString(R.string.error_message));
        }
    }

    /*
    * Method to get the details of active cards from API and set it to the view.
    * */
    private void getActiveCardsDetailsFromAPI(String bookingId) {
        // By this point the booking exists, so every outcome except a non-success status closes
        // the screen and clears the saved contacts.
        AppUtils appUtils = new AppUtils(ReviewActivity.this);
        if (appUtils.isNetworkAvailable()) {

            String userId = AppController.getInstance().getCurrentUser().getUserId().toString();
            AppController.restAdapter.getElriZoRestService().getActiveCardsInfo(userId,new retrofit.Callback<ActiveCardsResponse>() {
                @Override
                public void success(ActiveCardsResponse activeCardResponse, Response response) {
                    Log.e("ActiveCardresponce", "" + activeCardResponse);
                    if(activeCardResponse.getStatus().equalsIgnoreCase("success")){
                        // Set the cards details at the bottom if some bookings are there.
                        if(activeCardResponse.getTotalActiveDrives() > 0){

                            // The response is stored and the drawer's bottom layout updated in
                            // both branches; with no active drives, its bottom item is also
                            // closed.
                            AppController.getInstance().setActiveCardsResponce(activeCardResponse);
                            LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardResponse);

                        }else {

                            AppController.getInstance().setActiveCardsResponce(activeCardResponse);
                            LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardResponse);
                            LaunchBaseDrawerActivity.getInstance().closeItemAtBottom();
                        }
                        // Open the history page after a short delay.

                        new Handler().postDelayed(() -> {
                            // Runs 300 ms later on the drawer activity, after this screen has
                            // started closing.
                            LaunchBaseDrawerActivity.getInstance().openHistoryPage();
                        }, 300);

                        //To check if user has at least one active booking.
                        if(null!=AppController.getInstance().getActiveCardsResponse()){
                            if(null!=AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives()){
                                if(AppController.getInstance().getActiveCardsResponse().getTotalActiveDrives() >= 1){
                                    AppController.getCleverTapAPIInstance().event.push(getResources().getString(R.string.clevertap_multiple_bookings_created));
                                }
                            }
                        }

                        // Saved contacts are cleared once the booking succeeds and the screen
                        // closes. A failed booking keeps them for a retry.
                        onBackPressed();
                        // Cleared after onBackPressed; contacts are reset only on the paths that
                        // leave the screen.
                        AppController.getInstance().setContactsList(null);// once user creates a booking delete the contact list
                    }else{
                        mReviewDetailsView.restoreRequestDriverButtonState();
                        ViewUtil.showMessage(ReviewActivity.this, activeCardResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                    Timber.d("BookingResponse Error %s", retrofitError);
                    mReviewDetailsView.restoreRequestDriverButtonState();
                    ViewUtil.showMessage(ReviewActivity.this, getString(R.string.error_message));
                    // Even when the card reload fails, the booking already exists, so the screen
                    // still closes after the error message.
                    onBackPressed();
                    AppController.getInstance().setContactsList(null);
                }
            });
        } else {
            // Contacts are cleared here as well, matching every other path that leaves after a
            // created booking.
            onBackPressed();
            AppController.getInstance().setContactsList(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance after a newer one was created keeps the newer one reachable.
        if (mReviewActivity == this) {
            mReviewActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null before the first onCreate and after the current instance has been destroyed.
     */
    public static ReviewActivity getInstance() {
        return mReviewActivity;
    }



    /**
     * Lets other screens, through getInstance, ask the details view to refresh its balance.
     */
    public void onRefreshDuMoneyBalanceRequested() {
        mReviewDetailsView.refreshDuMoneyBalance();
    }

}
