/*
 * Shows the end-of-trip summary for one booking and lets the user pay the amount due, open the
 * payment method screen, view the fare breakup or ask for help. onCreateView binds the views,
 * reads every trip detail from the fragment arguments and passes them to setupSummaryView.
 * setupSummaryView fills the text fields and calls setupDefaultPaymentOption, which resolves a
 * payment mode and, for Paytm or MobiKwik, fetches the wallet balance asynchronously into
 * walletBalance. The pay button later reads that balance to work out how much must be added to the
 * wallet before it opens the add-money screen. When the arguments say no payment is pending, or
 * when another screen calls onPaymentMade through the static instance, the shared user config is
 * cleared of pending state. The host activity is then asked to show the rating popup and switch
 * back to booking.
 */
package com.elrizo.customer.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.FastPayActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.WalletAddMoneyActivity;
import com.elrizo.customer.listener.GeneralListDialogActionListener;
import com.elrizo.customer.listener.ReceiptDialogActionListener;
import com.elrizo.customer.model.PaymentOption;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.model.rest.config.NeedHelpOption;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.fastpay.GetBalanceResponse;
import com.elrizo.customer.model.wallet.AssociatedWalletInfo;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.transformation.CircleTransform;
import com.elrizo.customer.util.ElriZoConstants;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.view.GeneralDialogView;
import com.elrizo.customer.view.ReceiptDialogView;
import com.ralrolor.hotline.Hotline;
import com.squareup.picasso.Picasso;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Handles clicks itself for the four views it registers in onCreateView; onClick tells them apart
 * by view id.
 */
public class SummaryFragment extends Fragment implements View.OnClickListener {

    /**
     * Lowercase mode names compared case-insensitively against payment mode strings. They are also
     * stored as the wallet tag inside AssociatedWalletInfo.
     */
    public static final String WALLET_PAYU = "payu";
    public static final String CASH = "cash";
    public static final String WALLET_FREECHARGE = "freecharge";
    public static final String WALLET_MOBIKWIK = "mobikwik";
    public static final String WALLET_PAYTM = "paytm";
    @Bind(R.id.tripType)
    TextView mTripType;
    @Bind(R.id.bookingClass)
    TextView mBookingClass;
    @Bind(R.id.driverPhoto)
    ImageView mDriverPhoto;
    @Bind(R.id.driverName)
    TextView mDriverName;
    @Bind(R.id.tripStartData)
    TextView mTripStartData;
    @Bind(R.id.tripStartAddress)
    TextView mTripStartAddress;
    @Bind(R.id.tripEndData)
    TextView mTripEndData;
    @Bind(R.id.tripEndAddress)
    TextView mTripEndAddress;
    @Bind(R.id.usageTime)
    TextView mUsageTime;
    @Bind(R.id.fare)
    TextView mFare;
    @Bind(R.id.payButton)
    TextView mPayButton;
    @Bind(R.id.changeButton)
    TextView mChange;
    @Bind(R.id.breakupButton)
    LinearLayout mBreakupButton;
    @Bind(R.id.helpButton)
    LinearLayout mHelpButton;
    @Bind(R.id.paymentSection)
    RelativeLayout mPaymentSection;
    @Bind(R.id.currentPaymentImageView)
    ImageView mCurrentPaymentImage;
    /**
     * Raw pay_amount argument string, kept so the click handlers can forward it or parse it again.
     * It is null when the argument was absent.
     */
    String mAmount;
    @Bind(R.id.goCashlessSection)
    LinearLayout mGoCashlessSection;
    @Bind(R.id.goCashlessText)
    TextView mGoCashless;
    @Bind(R.id.share_layout)
    LinearLayout shareLayout;
    @Bind(R.id.shareText)
    TextView shareText;
    @Bind(R.id.share_fare)
    TextView shareFare;
    /**
     * Besides being a divider, its visibility gates the balance fetch in
     * setupDefaultPaymentOption, which only starts a request while it is GONE.
     */
    @Bind(R.id.walletBalanceDivider)
    TextView mWalletBalanceDivider;
    @Bind(R.id.walletBalanceTextView)
    TextView mWalletBalance;

    @Bind(R.id.progressDots)
    public DilatingDotsProgressBar progressDots;
    /**
     * Starts empty and is written by setupDefaultPaymentOption, onPaymentOptionSelected and the
     * balance callbacks' cash fallback. The pay button matches it by substring, not by equality.
     */
    private String mSelectedPaymentOption = "";
    /**
     * Holds whichever dialog was shown last, receipt or help. Each dialog's callback dismisses it
     * through this field.
     */
    private AlertDialog mDialog;
    /**
     * Each click flag blocks re-entry into its onClick branch until a delayed task clears it.
     */
    public boolean breakUpClick;
    public boolean helpClick;
    public boolean payClick;
    public boolean paymentClick = false;
    /**
     * Mode forwarded to FastPayActivity as active_wallet. setupDefaultPaymentOption overwrites it
     * with the resolved mode.
     */
    String paymentMode;
    /**
     * Starts at 0.0 and is replaced by a fetched wallet balance. It becomes null if the response
     * carries no balance, and the pay handler turns that back into 0.0.
     */
    Double walletBalance = 0.0;
    private String mBookingId;

    /**
     * Set at the end of onCreateView so other screens can reach the latest summary through
     * getInstance. It is null until the first view is created.
     */
    private static SummaryFragment instance;
    /**
     * Integer part of the pay amount, or 0 when the amount does not parse.
     */
    int amount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_summary, container, false);
        ButterKnife.bind(this, view);

        // The fragment must be created with an arguments bundle, or these lookups throw. Missing
        // string keys give null and are skipped by setupSummaryView, and a missing numberFriends
        // gives 0.
        String tripType = getArguments().getString("trip_type");
        String bookingClass = getArguments().getString("booking_class");
        String driverPhotoUrl = getArguments().getString("driver_photo_url");
        String driverName = getArguments().getString("driver_name");
        String tripStartData = getArguments().getString("trip_start_data");
        String tripStartAddress = getArguments().getString("trip_start_address");
        String tripEndData = getArguments().getString("trip_end_data");
        String tripEndAddress = getArguments().getString("trip_end_address");
        String usageTime = getArguments().getString("usage_time");
        String fare = getArguments().getString("fare");
        String payAmount = getArguments().getString("pay_amount");
        String payMode = getArguments().getString("pay_mode");
        String friendPrice = getArguments().getString("friendFare");
        int numberFriends = getArguments().getInt("numberFriends");
        mBookingId = getArguments().getString("booking_id");
        // A missing is_payment_pending key reads as false, which makes setupSummaryView treat the
        // trip as already paid and call onPaymentMade.
        Boolean isPaymentPending = getArguments().getBoolean("is_payment_pending");
        paymentMode = payMode;
        mAmount = payAmount;

        try {
            // Parses through Double so decimal amounts work. For example, "249.75" gives 249.
            // Non-numeric text lands in the catch, which sets 0 and shows a toast.
            amount = Double.valueOf(payAmount).intValue();
        } catch (NumberFormatException e) {
            amount = 0;
            Toast.makeText(getContext(), "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
        }

        // Must run after ButterKnife.bind, because every step in it writes to bound views.
        setupSummaryView(tripType, bookingClass, driverPhotoUrl, driverName, tripStartData, tripStartAddress, tripEndData, tripEndAddress, usageTime, fare, payAmount, payMode, friendPrice, numberFriends, isPaymentPending);

        mBreakupButton.setOnClickListener(this);
        mHelpButton.setOnClickListener(this);
        mPayButton.setOnClickListener(this);
        mPaymentSection.setOnClickListener(this);

        // Assigned last, so getInstance only returns a fragment whose views are already bound and
        // filled.
        instance = this;
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each action is guarded by a flag that is reset after 500 ms to ignore repeated taps
        switch (v.getId()) {
            // Opens the receipt dialog for mBookingId. Its close callback reads mDialog when it
            // fires, so it dismisses the dialog created just below.
            case R.id.breakupButton:
                if (!breakUpClick) {
                    breakUpClick = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    final ReceiptDialogView receiptDialogView = new ReceiptDialogView(getContext(), mBookingId, new ReceiptDialogActionListener() {
                        @Override
                        public void onCloseSelected() {
                            mDialog.dismiss();
                        }


                    });
                    builder.setView(receiptDialogView);
                    mDialog = builder.create();
                    mDialog.show();

                    // The Handler is created on the main thread, so the flag is cleared there 500
                    // ms later. Taps within that window are ignored.
                    new Handler().postDelayed(() -> {
                        breakUpClick = false;
                    }, 500);
                }
                break;
            case R.id.helpButton:
                if (!helpClick) {
                    helpClick = true;
                    openHelp();

                    new Handler().postDelayed(() -> {
                        helpClick = false;
                    }, 500);
                }
                break;
            case R.id.payButton:
                if (!payClick) {
                    payClick = true;
                    // Lowercased and matched with contains, so a selection that is a payment title
                    // such as "Paytm Wallet" still picks the Paytm logo and tag. If no name
                    // matches, associatedWalletInfo stays null.
                    String currentSelectedPaymentOption = mSelectedPaymentOption.toLowerCase();
                    AssociatedWalletInfo associatedWalletInfo = null;
                    if (currentSelectedPaymentOption.contains("paytm")) {
                        associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_wallet_paytm, walletBalance, String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), WALLET_PAYTM);
                    } else if (currentSelectedPaymentOption.contains("mobikwik")) {
                        associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_wallet_mobikwik, walletBalance, String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), WALLET_MOBIKWIK);
                    } else if (currentSelectedPaymentOption.contains("freecharge")) {
                        associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_full_freecharge, walletBalance, String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), WALLET_FREECHARGE);
                    } else if (currentSelectedPaymentOption.contains("payu")) {
                        associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_full_payumoney, walletBalance, String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), WALLET_PAYU);
                    }
                    // Any non-cash selection opens the add-money screen. For cash this branch does
                    // nothing except let the flag reset.
                    if (!currentSelectedPaymentOption.equalsIgnoreCase(CASH)) {
                        if (walletBalance == null) {
                            walletBalance = 0.0;
                        }
                        try {
                            // Shortfall sent as text. For example, mAmount "250" with
                            // walletBalance 100.0 gives "150.0". A balance larger than the amount
                            // gives a negative value, and a non-numeric mAmount goes to the catch.
                            String addAmount = String.valueOf(Double.valueOf(mAmount) - walletBalance);

                            Intent addMoneyIntent = new Intent(getActivity(), WalletAddMoneyActivity.class);
                            addMoneyIntent.putExtra("associated_wallet_info", associatedWalletInfo);
                            addMoneyIntent.putExtra("is_summary_page", true);
                            addMoneyIntent.putExtra("pay_amount", addAmount);

                            startActivity(addMoneyIntent);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
                        }
                    }

                    new Handler().postDelayed(() -> {
                        payClick = false;
                    }, 500);
                }
                break;
            case R.id.paymentSection:
                if (!paymentClick) {
                    paymentClick = true;
                    // The extras mark this as the summary screen, not a repeat booking or a
                    // booking-state screen. They carry the current mode, amount and booking id.
                    Intent i = new Intent(getContext(), FastPayActivity.class);
                    i.putExtra("active_wallet", paymentMode);
                    i.putExtra("is_repeat_booking", false);
                    i.putExtra("is_booking_states", false);
                    i.putExtra("is_summary_page", true);
                    i.putExtra("pay_amount", mAmount);
                    i.putExtra("summary_booking", mBookingId);
                    startActivity(i);
                    // The new screen slides in while the current one keeps its place.
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.anim_nothing);
                    new Handler().postDelayed(() -> {
                        paymentClick = false;
                    }, 500);
                }
                break;
        }
    }

    /**
     * Each nullable text argument leaves its view as laid out when null. Bold fonts are applied
     * only to the views that get text.
     */
    private void setupSummaryView(String tripType, String bookingClass, String driverPhotoUrl, String driverName, String tripStartData, String tripStartAddress, String tripEndData, String tripEndAddress, String usageTime, String fare, String payAmount, String payMode, String friendPrice, int numberFriends, Boolean isPaymentPending) {
        mGoCashless.setTypeface(FontUtil.getFontHandwriting(getContext()));
        mChange.setTypeface(FontUtil.getFontBold(getContext()));

        if (tripType != null) {
            mTripType.setText(tripType);
            mTripType.setTypeface(FontUtil.getFontBold(getContext()));

        }
        if (bookingClass != null) {
            mBookingClass.setText(bookingClass);
            mBookingClass.setTypeface(FontUtil.getFontBold(getContext()));

        }
        // Picasso loads asynchronously and crops the photo to a circle. An exception thrown while
        // starting the load is logged, and the photo is left unset.
        if (driverPhotoUrl != null) {
            try {
                Picasso.with(getContext())
                        .load(driverPhotoUrl)
                        .transform(new CircleTransform())
                        .into(mDriverPhoto);
            } catch (Exception e) {
                Log.e("Exception ", e.toString());
            }
        }
        if (driverName != null) {
            mDriverName.setText(driverName);
            mDriverName.setTypeface(FontUtil.getFontBold(getContext()));

        }
        if (tripStartData != null) {
            mTripStartData.setText(tripStartData);
            mTripStartData.setTypeface(FontUtil.getFontBold(getContext()));

        }
        if (tripStartAddress != null) {
            mTripStartAddress.setText(tripStartAddress);

        }
        if (tripEndData != null) {
            mTripEndData.setText(tripEndData);
            mTripEndData.setTypeface(FontUtil.getFontBold(getContext()));

        }
        if (tripEndAddress != null) {
            mTripEndAddress.setText(tripEndAddress);

        }
        if (usageTime != null) {
            mUsageTime.setText("Usage: " + usageTime);

        }

        // With numberFriends 1 the text reads "Shared with 1 friend", and with 3 it reads "Shared
        // with 3 friends". Zero or negative hides both share views.
        if (numberFriends != 0 && numberFriends > 0) {
            shareLayout.setVisibility(View.VISIBLE);
            shareFare.setVisibility(View.VISIBLE);

            if (numberFriends == 1) {
                shareText.setText("Shared with " + numberFriends + " friend");
            } else {
                shareText.setText("Shared with " + numberFriends + " friends");
            }
            shareText.setTypeface(FontUtil.getFontBold(getContext()));

            // friendPrice is shown exactly as passed; a null value leaves the text empty.
            shareFare.setText(friendPrice);
            shareFare.setTypeface(FontUtil.getFontItalic(getContext()));

        } else {
            shareLayout.setVisibility(View.GONE);
            shareFare.setVisibility(View.GONE);
        }

        if (fare != null) {
            // Prefixes the rupee sign, so "180" shows as "₹180"; the pay button below does the
            // same after "Pay".
            mFare.setText("₹" + fare);
        }
        if (payAmount != null) {
            mPayButton.setText("Pay ₹" + payAmount);
            mPayButton.setTypeface(FontUtil.getFontBold(getContext()));

        }
        // Runs even when payMode is null, since setupDefaultPaymentOption resolves a fallback.
        setupDefaultPaymentOption(payMode);

        // When nothing is pending, onPaymentMade runs while the view is still being created.
        if (!isPaymentPending) {
            onPaymentMade();
        }
    }

    /**
     * Resolves the mode to show, sets the icon and the selection string, and starts a balance
     * fetch when one applies. The user config must be available whenever payMode is null or empty.
     */
    private void setupDefaultPaymentOption(String payMode) {

        String modeTemp;

        // Fall back to the user's preferred mode, then to cash
        if (payMode == null || payMode.equalsIgnoreCase("") || payMode.isEmpty()) {
            // For example, a payMode of "" with no preferred mode resolves to CASH.
            if (AppController.getInstance().getUserConfigResponse().getPreferredPaymentMode() != null) {
                modeTemp = AppController.getInstance().getUserConfigResponse().getPreferredPaymentMode();
            } else {
                modeTemp = CASH;
            }
        } else {
            modeTemp = payMode;
        }

        // Known names get their own icon and a canonical lowercase selection. Any other name gets
        // the generic gateway icon and is kept verbatim as the selection.
        if (modeTemp.equalsIgnoreCase(CASH)) {
            mCurrentPaymentImage.setImageResource(R.drawable.ic_cash);
            mSelectedPaymentOption = CASH;

        } else if (modeTemp.equalsIgnoreCase("paytm")) {
            mCurrentPaymentImage.setImageResource(R.drawable.ic_paytm);
            mSelectedPaymentOption = "paytm";

        } else if (modeTemp.equalsIgnoreCase("mobikwik")) {
            mCurrentPaymentImage.setImageResource(R.drawable.ic_mobikwik);
            mSelectedPaymentOption = "mobikwik";
        } else if (modeTemp.equalsIgnoreCase("payu")) {
            mCurrentPaymentImage.setImageResource(R.drawable.ic_payu);
            mSelectedPaymentOption = "payu";
        } else if (modeTemp.equalsIgnoreCase("freecharge")) {
            mCurrentPaymentImage.setImageResource(R.drawable.ic_freecharge);
            mSelectedPaymentOption = "freecharge";

        } else {
            mCurrentPaymentImage.setImageResource(R.drawable.ic_gateway);
            mSelectedPaymentOption = modeTemp;

        }
        // The resolved mode, not the raw argument, is what later goes to FastPayActivity.
        paymentMode = modeTemp;

        if (modeTemp.equalsIgnoreCase(CASH)) {

            mGoCashlessSection.setVisibility(View.VISIBLE);
            mWalletBalanceDivider.setVisibility(View.GONE);
            // For cash, the balance text shows "CASH" in place of a rupee amount.
            mWalletBalance.setText(modeTemp.toUpperCase());
        } else {
            mGoCashlessSection.setVisibility(View.GONE);
            if (mWalletBalanceDivider.getVisibility() == View.GONE) {
                mWalletBalance.setVisibility(View.GONE);
                // showNow displays the dots at once. Only Paytm and MobiKwik start a request;
                // other wallets keep the current walletBalance.
                progressDots.showNow();
                if (modeTemp.equalsIgnoreCase(WALLET_PAYTM)) {
                    makePaytmApiCall();
                } else if (modeTemp.equalsIgnoreCase(WALLET_MOBIKWIK)) {
                    makeMobiKwikApiCall();
                }
            }
        }

    }

    /**
     * Builds the help list from the app config's need-help options. Chat and FAQ slugs get their
     * own icons, and any other slug gets the callback icon. iconsList and itemsList are filled in
     * the same order, so a list position maps straight back to needHelpOptionsList.
     */
    private void openHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String dialogTitle = getString(R.string.need_help);

        final List<NeedHelpOption> needHelpOptionsList = AppController.getInstance().getAppConfigResponse().getNeedHelpOptions();
        List<Integer> iconsList = new ArrayList<>();
        List<String> itemsList = new ArrayList<>();
        for (int i = 0; i < needHelpOptionsList.size(); i++) {
            itemsList.add(needHelpOptionsList.get(i).getTitle());
            if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {
                iconsList.add(R.drawable.ic_chat);
            } else if (needHelpOptionsList.get(i).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {
                iconsList.add(R.drawable.ic_faqs);
            } else {
                iconsList.add(R.drawable.ic_callback);
            }
        }

        final GeneralDialogView generalDialogView = new GeneralDialogView(getActivity(), dialogTitle, iconsList, itemsList, new GeneralListDialogActionListener() {
            @Override
            public void onListItemSelected(String itemDetails, int position) {
                Log.d("ListResult", "Item Selected: " + itemDetails);
                User currentUser = AppController.getInstance().getCurrentUser();
                Booking booking = AppController.getInstance().getBooking();
                // Chat and FAQs send the same user properties and differ only in the screen opened
                // afterwards. Any other slug just dismisses the dialog.
                if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_chat))) {

                    Map<String, String> userMeta = new HashMap<String, String>();
                    // With no current booking, a placeholder sentence is sent in place of an id.
                    if (booking == null) {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    } else {
                        userMeta.put("BookingResponse Id", booking.getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());

                    userMeta.put("User Name", currentUser.getName());

                    userMeta.put("Mobile Number", currentUser.getMobile());

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    // The GCM token is sent only when one has been stored; the default read is an
                    // empty string.
                    if (!gcm_token.equalsIgnoreCase("")) {
                        userMeta.put("GCM ID", gcm_token);
                    }

                    // Hotline failures are only logged, and the dialog is still dismissed
                    // afterwards.
                    try {
                        Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                        Hotline.showConversations(getContext());

                    } catch (Exception e) {
                        Log.e("HotLine Exception", e.toString());
                    }


                } else if (needHelpOptionsList.get(position).getSlug().equalsIgnoreCase(getString(R.string.slug_faqs))) {

                    Map<String, String> userMeta = new HashMap<String, String>();
                    if (booking == null) {
                        userMeta.put("BookingResponse Id", "No BookingResponse made at this moment");
                    } else {
                        userMeta.put("BookingResponse Id", booking.getBookingId());
                    }
                    userMeta.put("User ID", currentUser.getUserId().toString());

                    userMeta.put("User Name", currentUser.getName());

                    userMeta.put("Mobile Number", currentUser.getMobile());

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String gcm_token = preferences.getString(ElriZoConstants.TAG_GCM_ID, "");
                    if (!gcm_token.equalsIgnoreCase("")) {
                        userMeta.put("GCM ID", gcm_token);
                    }

                    try {
                        Hotline.getInstance(getContext()).updateUserProperties(userMeta);
                        Hotline.showFAQs(getContext());

                    } catch (Exception e) {
                        Log.e("HotLine Exception", e.toString());
                    }
                }
                mDialog.dismiss();
            }
        });
        builder.setView(generalDialogView);
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Mutates the shared user config: it clears the pending-booking flag, empties pending payments
     * and records this booking as awaiting feedback. It then writes the config back. The config
     * and its nested objects must be non-null, and the method always returns true.
     */
    private boolean prepareUserConfigResponse() {
        Timber.d("SummaryFragment BookingResponse ID %s", mBookingId);

        UserConfigResponse userConfigResponse = AppController.getInstance().getUserConfigResponse();
        userConfigResponse.getHasPendingBooking().setStatus(false);
        userConfigResponse.setPendingPayments(new ArrayList<>());
        userConfigResponse.getLastBookingFeedbackPending().setBookingId(mBookingId);
        AppController.getInstance().setUserConfigResponse(userConfigResponse);
        return true;
    }

    /**
     * Returns the most recently created summary, which may be null or one whose view has since
     * been destroyed.
     */
    public static SummaryFragment getInstance() {
        return instance;
    }

    /**
     * Always updates the icon. Cash disables clicks on the pay button and leaves
     * mSelectedPaymentOption unchanged. Any other option stores its title, which the pay handler
     * matches by substring.
     */
    public void onPaymentOptionSelected(PaymentOption selectedPaymentOption) {
        mCurrentPaymentImage.setImageResource(selectedPaymentOption.getPaymentLogo());

        if (selectedPaymentOption.getPaymentTitle().equalsIgnoreCase(CASH)) {
            mPayButton.setClickable(false);
        } else {
            mSelectedPaymentOption = selectedPaymentOption.getPaymentTitle();
            mPayButton.setClickable(true);

        }
    }

    /**
     * The config is updated before the booking is cleared and before the activity shows the rating
     * popup, which reads that booking id. LaunchBaseDrawerActivity.getInstance must be non-null
     * here.
     */
    public void onPaymentMade() {
        Timber.d("SummaryFragment onPaymentMade");
        if (prepareUserConfigResponse()) {
            Timber.d("SF, BookingResponse ID for UserConfigResponse %s", AppController.getInstance().getUserConfigResponse().getLastBookingFeedbackPending().getBookingId());
            AppController.getInstance().setBooking(null);
            LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup();
            LaunchBaseDrawerActivity.getInstance().onSwitchToBookingFragmentCalled();
        }
    }

    /**
     * Runs any queued transactions first, then replaces the main container with BookNowFragment.
     * The transaction is added to the back stack so Back returns to this summary.
     */
    private void showBookingFragment() {
        BookNowFragment bookNowFragment = new BookNowFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        getActivity().getSupportFragmentManager().executePendingTransactions();
        fragmentTransaction.replace(R.id.main_fragment, bookNowFragment, "BookNowFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void changePaymentMode(PrepaidWallet prepaidWallet) {

    }

    /**
     * Retrofit calls back on the main thread, so the callbacks update views directly. On success
     * the balance is stored and shown, e.g. 120.5 as "₹120.5". If reading the response throws, for
     * example on a missing balance, the display falls back to cash.
     */
    private void makePaytmApiCall() {
        AppController.restAdapter.getElriZoRestService().getPrepaidWalletBalance(WALLET_PAYTM, AppController.getInstance().getCurrentUser().getUserId(), new Callback<GetBalanceResponse>() {
            @Override
            public void success(GetBalanceResponse getBalanceResponse, Response response) {
                Timber.d("GetBalanceResponse is %s", getBalanceResponse);
                try {
                    walletBalance = getBalanceResponse.getBalance();
                    progressDots.setVisibility(View.GONE);
                    mWalletBalance.setVisibility(View.VISIBLE);
                    mWalletBalance.setText("₹" + getBalanceResponse.getBalance().toString());
                } catch (Exception e) {
                    Log.e("Wallet Exception", e.toString());
                    String modeTemp = CASH;
                    mCurrentPaymentImage.setImageResource(R.drawable.ic_cash);
                    mSelectedPaymentOption = CASH;
                    mGoCashlessSection.setVisibility(View.VISIBLE);
                    mWalletBalanceDivider.setVisibility(View.GONE);
                    mWalletBalance.setText(modeTemp.toUpperCase());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Wallet Exception", error.toString());
                progressDots.setVisibility(View.GONE);
                mWalletBalance.setVisibility(View.VISIBLE);
                mCurrentPaymentImage.setImageResource(R.drawable.ic_cash);
                mSelectedPaymentOption = CASH;
                mGoCashlessSection.setVisibility(View.VISIBLE);
                mWalletBalanceDivider.setVisibility(View.GONE);
                mWalletBalance.setText(CASH.toUpperCase());
            }
        });
    }

    /**
     * Same flow as makePaytmApiCall, but asks for the MobiKwik balance.
     */
    private void makeMobiKwikApiCall() {
        AppController.restAdapter.getElriZoRestService().getPrepaidWalletBalance(WALLET_MOBIKWIK, AppController.getInstance().getCurrentUser().getUserId(), new Callback<GetBalanceResponse>() {
            @Override
            public void success(GetBalanceResponse getBalanceResponse, Response response) {
                Timber.d("GetBalanceResponse is %s", getBalanceResponse);
                try {
                    walletBalance = getBalanceResponse.getBalance();
                    progressDots.setVisibility(View.GONE);
                    mWalletBalance.setVisibility(View.VISIBLE);
                    mWalletBalance.setText("₹" + getBalanceResponse.getBalance().toString());
                } catch (Exception e) {
                    Log.e("Wallet Exception", e.toString());
                    String modeTemp = CASH;
                    mCurrentPaymentImage.setImageResource(R.drawable.ic_cash);
                    mSelectedPaymentOption = CASH;
                    mGoCashlessSection.setVisibility(View.VISIBLE);
                    mWalletBalanceDivider.setVisibility(View.GONE);
                    mWalletBalance.setText(modeTemp.toUpperCase());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Wallet Exception", error.toString());
                progressDots.setVisibility(View.GONE);
                mWalletBalance.setVisibility(View.VISIBLE);
                mCurrentPaymentImage.setImageResource(R.drawable.ic_cash);
                mSelectedPaymentOption = CASH;
                mGoCashlessSection.setVisibility(View.VISIBLE);
                mWalletBalanceDivider.setVisibility(View.GONE);
                mWalletBalance.setText(CASH.toUpperCase());
            }
        });
    }

    /**
     * After 500 ms, asks the host activity to close the summary page and show the rating popup for
     * this booking id.
     */
    public void goBack() {
        new Handler().postDelayed(() -> {
            LaunchBaseDrawerActivity.getInstance().setCloseSummaryPage();
            LaunchBaseDrawerActivity.getInstance().showRateYourDriveDialogPopup(mBookingId);
        }, 500);
    }
}
