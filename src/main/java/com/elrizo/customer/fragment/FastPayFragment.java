/*
 * Lists the prepaid wallets from the app config, loads each wallet's link status and balance from
 * the server, and turns a tap on a row into a signup dialog, an add-money screen, a payment-mode
 * update for a booking, or a hand-off of the chosen wallet to the booking screen.
 * onActivityCreated reads the arguments, builds the adapter and both click handlers, then posts
 * the balance calls. The Paytm and MobiKwik calls share helpers that find a wallet's row by its
 * position in mPrepaidWallets and use that same number as the RecyclerView child index. They
 * update both the visible row and the adapter's wallet data, which the tap handler later reads
 * through isAdded and isLowBalance. Other screens reach the fragment through the static instance
 * to reload balances or reset a disconnected wallet, and picks are reported to the ActionListener
 * taken from the host in onAttach.
 */
package com.elrizo.customer.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.elrizo.common.model.BaseApiResponseObject;
import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.BookingStatesActivity;
import com.elrizo.customer.activity.ReviewActivity;
import com.elrizo.customer.activity.WalletAddMoneyActivity;
import com.elrizo.customer.activity.WalletOtpVerifyActivity;
import com.elrizo.customer.adapter.PrepaidWalletRecyclerViewAdapter;
import com.elrizo.customer.model.rest.config.FastpayOption;
import com.elrizo.customer.model.rest.fastpay.GetBalanceResponse;
import com.elrizo.customer.model.rest.paymentMode.PaymentResponse;
import com.elrizo.customer.model.wallet.AssociatedWalletInfo;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.model.wallet.WalletSignup;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.TradeGothicTextView;
import com.elrizo.customer.view.WalletSignupDialogView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class FastPayFragment extends Fragment {

    @Bind(R.id.fastpayHeading)
    TradeGothicTextView mFastpayHeading;
    @Bind(R.id.prepaidWalletRecyclerView)
    RecyclerView mPrepaidWalletRecyclerView;
    @Bind(R.id.spaceForToolbar)
    Space mSpaceForToolbar;
    @Bind(R.id.cashPaymentSection)
    LinearLayout mCashPaymentSection;
    @Bind(R.id.cashTitle)
    TradeGothicTextView mCashTitle;
    @Bind(R.id.selectedTick)
    ImageView mSelectedTick;
    @Bind(R.id.cashButtonLayout)
    RelativeLayout cashButtonLayout;
    /**
     * Comes from the "show_cash_in_fastpay" argument. When true, the cash section is shown and
     * isBookingFlowActive is set.
     */
    private boolean showCashButton;

    @Bind(R.id.cash_text)
    TextView summaryCashText;

    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;

    /**
     * Set in onActivityCreated, so it points at the most recently created fragment, not
     * necessarily one that is still on screen.
     */
    private static FastPayFragment instance;

    private PrepaidWalletRecyclerViewAdapter mPrepaidWalletRecyclerViewAdapter;
    /**
     * Built from the config's fastpay options with cash left out. Its order is the row order, and
     * a wallet is found with indexOf on a PrepaidWallet built from its slug.
     */
    private List<PrepaidWallet> mPrepaidWallets;
    /**
     * Stay null until the first successful balance call for that wallet. Their first two connect
     * messages become the signup dialog texts.
     */
    private GetBalanceResponse mMobiKwikGetBalanceResponse, mPaytmGetBalanceResponse;
    /**
     * The signup dialog last created. The connect callbacks touch it only while it is still
     * showing.
     */
    private AlertDialog mDialog;
    private WalletSignupDialogView mWalletSignupDialogView;
    /**
     * Slug of the wallet already chosen, read only when the cash option is shown. Null, empty or
     * "cash" marks cash as selected; any other slug bolds that wallet's row once its balance
     * arrives.
     */
    private String mActiveWallet;

    //For review Activity
    private boolean isRepeatBooking = false;

    /**
     * Together with isRepeatBooking, this picks which screen receives a chosen wallet: the map
     * fragment, BookingStatesActivity, or a new ReviewActivity.
     */
    private boolean isBookingStates = false;
    /**
     * On the summary page a booking already exists, so a linked wallet with enough balance updates
     * that booking's payment mode instead of being handed back.
     */
    private boolean isSummaryPage = false;
    private String payAmount, summaryBookingId;

    private ActionListener mActionListener;
    /**
     * True only when the cash option is shown. Then a linked wallet with enough balance is passed
     * back to the booking screen rather than opening add money.
     */
    private boolean isBookingFlowActive = false;
    public interface ActionListener {
        void onPaymentMethodPicked();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_fastpay, container, false);
        // Fills the @Bind fields through FastPayFragment$$ViewBinder. onActivityCreated relies on
        // these fields being set.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        instance = this;
        mFastpayHeading.setText("Link your wallet and avoid the hassle of paying cash");

        // Only the config's options become rows, so a wallet slug the config lacks gives position
        // -1 in every later lookup.
        mPrepaidWallets = convertFastpayOptionToPrepaidWallet(AppController.getInstance().getAppConfigResponse().getFastpayOptions());

        if (getArguments() != null) {
            showCashButton = getArguments().getBoolean("show_cash_in_fastpay", false);
            if (showCashButton) {
                mActiveWallet = getArguments().getString("active_wallet");
                mSpaceForToolbar.setVisibility(View.GONE);
                mCashPaymentSection.setVisibility(View.VISIBLE);
                isBookingFlowActive = true;
            }

            // Without the key this reads false, the Bundle default.
            isRepeatBooking=getArguments().getBoolean("is_repeat_booking");
            isBookingStates = getArguments().getBoolean("is_booking_states", false);

            isSummaryPage=getArguments().getBoolean("is_summary_page", false);
            // On the summary page "pay_amount" is the fare. It feeds Double.valueOf in
            // the balance checks and the top-up amount.
            if(isSummaryPage) {
                payAmount=getArguments().getString("pay_amount","");
                summaryBookingId=getArguments().getString("summary_booking","");
            }
        }

        mPrepaidWalletRecyclerView.setHasFixedSize(true);
        mPrepaidWalletRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // On the summary page cash is shown only as text, not as a choice.
        summaryCashText.setClickable(false);

        // The summary page hides the heading and the cash button and shows the fare as text. For
        // example, pay_amount "250" gives "Pay ", then the rupee_sign string, then "250 in cash to
        // the driver".
        if (isSummaryPage){
            mFastpayHeading.setVisibility(View.GONE);
            cashButtonLayout.setVisibility(View.GONE);
            summaryCashText.setVisibility(View.VISIBLE);
            summaryCashText.setText("Pay "+getResources().getString(R.string.rupee_sign)+payAmount+" in cash to the driver");
        }else {
            mFastpayHeading.setVisibility(View.VISIBLE);
            if (showCashButton) {
                cashButtonLayout.setVisibility(View.VISIBLE);
                mCashPaymentSection.setVisibility(View.VISIBLE);
            }else {
                cashButtonLayout.setVisibility(View.GONE);
                mCashPaymentSection.setVisibility(View.GONE);
            }
            summaryCashText.setVisibility(View.GONE);
        }

        mPrepaidWalletRecyclerViewAdapter = new PrepaidWalletRecyclerViewAdapter(getContext(), mPrepaidWallets, prepaidWallet -> {
            // An unlinked wallet opens the signup dialog, but only once that wallet's balance
            // response has arrived. Before that, the tap reloads that balance.
            if (!prepaidWallet.isAdded()) {
                WalletSignup walletSignup = null;
                // Slugs are compared case-insensitively. A slug other than paytm or mobikwik opens
                // no dialog.
                if (prepaidWallet.getPaymentSlug().equalsIgnoreCase("paytm")) {
                    if (mPaytmGetBalanceResponse != null) {
                        // The dialog uses connect messages 0 and 1, so the response must carry at
                        // least two of them.
                        walletSignup = new WalletSignup(R.drawable.logo_wallet_paytm, mPaytmGetBalanceResponse.getConnectMessage().get(0), AppController.getInstance().getCurrentUser().getMobile(), mPaytmGetBalanceResponse.getConnectMessage().get(1), prepaidWallet.getPaymentSlug());
                    } else {
                        // With no stored response, the tap only starts a reload, and the user must
                        // tap again once it succeeds.
                        makePaytmApiCall();
                    }
                } else if (prepaidWallet.getPaymentSlug().equalsIgnoreCase("mobikwik")) {
                    if (mMobiKwikGetBalanceResponse != null) {
                        walletSignup = new WalletSignup(R.drawable.logo_wallet_mobikwik, mMobiKwikGetBalanceResponse.getConnectMessage().get(0), AppController.getInstance().getCurrentUser().getMobile(), mMobiKwikGetBalanceResponse.getConnectMessage().get(1), prepaidWallet.getPaymentSlug());
                    } else {
                        makeMobiKwikApiCall();
                    }
                }

                if (walletSignup != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    mWalletSignupDialogView = new WalletSignupDialogView(getContext(), walletSignup, new WalletSignupDialogView.ActionListener() {
                        @Override
                        public void onOkaySelected(String walletSlug) {
                            // The dialog is locked while the connect request runs.
                            // initiateWalletConnect unlocks it again on any non-success result.
                            mDialog.setCancelable(false);
                            mDialog.setCanceledOnTouchOutside(false);
                            initiateWalletConnect(walletSlug);
                        }

                        @Override
                        public void onCancelSelected() {
                            mDialog.dismiss();
                        }
                    });
                    builder.setView(mWalletSignupDialogView);
                    mDialog = builder.create();
                    mDialog.show();
                }
            } else {
                if (isSummaryPage) {
                    // A linked wallet short of the fare records this wallet as the booking's
                    // payment mode, then opens add money for the shortfall.
                    if (prepaidWallet.isLowBalance()) {
                        AssociatedWalletInfo associatedWalletInfo;

                        if (prepaidWallet.getPaymentSlug().equalsIgnoreCase("paytm")) {
                            associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_wallet_paytm, prepaidWallet.getPaymentBalance(), String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), prepaidWallet.getPaymentSlug());
                        } else {
                            associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_wallet_mobikwik, prepaidWallet.getPaymentBalance(), String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), prepaidWallet.getPaymentSlug());
                        }

                        // This runs before the fare is parsed, so a fare that is not a number
                        // still changes the booking's mode and only the add-money screen is
                        // skipped, with a toast.
                        callUpdatePaymentModeAPI(summaryBookingId,associatedWalletInfo.getWalletSlug());

                        try {
                            // Shortfall = fare - balance. For example, "250" and 180.0 give
                            // "70.0", the text sent as pay_amount.
                            String addAmount = String.valueOf(Double.valueOf(payAmount) - prepaidWallet.getPaymentBalance());
                            Intent addMoneyIntent = new Intent(getActivity(), WalletAddMoneyActivity.class);
                            addMoneyIntent.putExtra("associated_wallet_info", associatedWalletInfo);
                            addMoneyIntent.putExtra("is_summary_page", isSummaryPage);
                            addMoneyIntent.putExtra("pay_amount", addAmount);
                            startActivity(addMoneyIntent);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // The loader stays up after a success status. callUpdatePaymentModeAPI
                        // hides it only on a non-success status or a failed call.
                        loaderScreen.setVisibility(View.VISIBLE);
                        callUpdatePaymentModeAPI(summaryBookingId,prepaidWallet.getPaymentSlug());
                    }
                } else {
                    // In the booking flow, a wallet with enough balance goes to one screen chosen
                    // by the two flags. A repeat booking always opens ReviewActivity, whatever
                    // isBookingStates holds, and the host is then told a method was picked.
                    if (isBookingFlowActive && !prepaidWallet.isLowBalance()) {
                        if(!isRepeatBooking && !isBookingStates) {
                            MainMapFragment.getInstance().onWalletSelected(prepaidWallet);
                        } else if(!isRepeatBooking && isBookingStates){
                            BookingStatesActivity.getInstance().onWalletSelected(prepaidWallet);
                        }else if(isRepeatBooking){
                            openReviewActivity(prepaidWallet);
                        }
                        mActionListener.onPaymentMethodPicked();
                    } else {
                        // Reached outside the booking flow, or when the balance is low. Either way
                        // the wallet's details go to the add-money screen.
                        AssociatedWalletInfo associatedWalletInfo;
                        if (prepaidWallet.getPaymentSlug().equalsIgnoreCase("paytm")) {
                            associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_wallet_paytm, prepaidWallet.getPaymentBalance(), String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), prepaidWallet.getPaymentSlug());
                        } else {
                            associatedWalletInfo = new AssociatedWalletInfo(R.drawable.logo_wallet_mobikwik, prepaidWallet.getPaymentBalance(), String.valueOf(AppController.getInstance().getCurrentUser().getMobile()), prepaidWallet.getPaymentSlug());
                        }
                        Intent addMoneyIntent = new Intent(getActivity(), WalletAddMoneyActivity.class);
                        addMoneyIntent.putExtra("associated_wallet_info", associatedWalletInfo);
                        if (isSummaryPage) {
                            String addAmount = String.valueOf(Double.valueOf(payAmount) - prepaidWallet.getPaymentBalance());
                            addMoneyIntent.putExtra("is_summary_page", isSummaryPage);
                            addMoneyIntent.putExtra("pay_amount", addAmount);
                        }
                        startActivity(addMoneyIntent);
                    }
                }
            }
        });
        mPrepaidWalletRecyclerView.setAdapter(mPrepaidWalletRecyclerViewAdapter);

        // Cash is a PrepaidWallet built on the spot with slug "cash" and a zero balance. It goes
        // to the same screen choice as a wallet, and taps are ignored on the summary page.
        mCashPaymentSection.setOnClickListener(view -> {
            if (!isSummaryPage) {
                PrepaidWallet cash = new PrepaidWallet(0, "Cash", "cash", 0d, true, false, null);
                if (!isRepeatBooking && !isBookingStates) {
                    MainMapFragment.getInstance().onWalletSelected(cash);
                } else if (!isRepeatBooking && isBookingStates) {
                    BookingStatesActivity.getInstance().onWalletSelected(cash);
                } else if (isRepeatBooking && !isBookingStates) {

                    openReviewActivity(cash);
                }
                mActionListener.onPaymentMethodPicked();
            }

        });

        // Cash starts highlighted unless a specific wallet was passed as active. Wallet rows are
        // highlighted later, in updateViewsAfterApiCall.
        if (mActiveWallet == null || mActiveWallet.isEmpty() || mActiveWallet.equalsIgnoreCase("cash")) {
            mCashTitle.setTypeface(FontUtil.getFontBold(getContext()));
            mCashTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumBlue));
            mSelectedTick.setVisibility(View.VISIBLE);
        }

        // Balances are always loaded on creation, once the rows are laid out (a row that is not
        // there yet gets no result and keeps its dots), and the null message means no toast.
        mPrepaidWalletRecyclerView.post(() -> makeWalletApiCalls(null));
    }

    /**
     * Keeps the host context as the ActionListener when it implements it.
     *
     * @param context: Context of the activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ActionListener leaves mActionListener null. The
            // failed cast is only logged.
            mActionListener = (ActionListener) context;
        } catch (ClassCastException e) {
            Timber.d("Class cannot be casted");
        }
    }

    /**
     * Starts a new ReviewActivity carrying the chosen wallet, or cash, under "selected_wallet".
     */
    private void openReviewActivity(PrepaidWallet prepaidWallets){
        Intent relaunchReviewActivity = new Intent(getActivity(), ReviewActivity.class);
        relaunchReviewActivity.putExtra("selected_wallet", prepaidWallets);
        startActivity(relaunchReviewActivity);
    }

    /**
     * Maps each non-cash option to a wallet row in config order; cash has its own section. Only
     * paytm and mobikwik get a logo. An empty option list gives no rows.
     */
    private List<PrepaidWallet> convertFastpayOptionToPrepaidWallet(List<FastpayOption> fastpayOptions) {
        List<PrepaidWallet> prepaidWallets = new ArrayList<>();

        for (FastpayOption fastpayOption : fastpayOptions) {
            if (!fastpayOption.getSlug().equalsIgnoreCase("cash")) {
                PrepaidWallet prepaidWallet = new PrepaidWallet();

                if (fastpayOption.getSlug().equalsIgnoreCase("paytm")) {
                    prepaidWallet.setPaymentLogo(R.drawable.logo_paytm);
                } else if (fastpayOption.getSlug().equalsIgnoreCase("mobikwik")) {
                    prepaidWallet.setPaymentLogo(R.drawable.logo_mobikwik);
                }

                prepaidWallet.setPaymentTitle(fastpayOption.getDisplayName());
                prepaidWallet.setPaymentSlug(fastpayOption.getSlug());
                prepaidWallet.setOffers(fastpayOption.getOffers());
                prepaidWallets.add(prepaidWallet);
            }
        }

        return prepaidWallets;
    }

    /**
     * Shows the row's loading dots, then requests the current user's Paytm balance. On success the
     * row is redrawn first, then the response is stored, then the adapter data is updated, so a
     * later tap sees the new link and low-balance state.
     */
    private void makePaytmApiCall() {
        prepareLayoutForApiCall("paytm");

        AppController.restAdapter.getElriZoRestService().getPrepaidWalletBalance("paytm", AppController.getInstance().getCurrentUser().getUserId(), new Callback<GetBalanceResponse>() {
            @Override
            public void success(GetBalanceResponse getBalanceResponse, Response response) {
                Timber.d("GetBalanceResponse is %s" + getBalanceResponse);
                updateViewsAfterApiCall(getBalanceResponse, "paytm");
                mPaytmGetBalanceResponse = getBalanceResponse;
                // The same position is used for the adapter data, whether or not the row is
                // currently laid out.
                int walletPosition = mPrepaidWallets.indexOf(new PrepaidWallet("paytm"));
                updateWalletDataAfterApiCall(getBalanceResponse, walletPosition);
            }

            // A failed balance call leaves the stored response as it was and restores the row.
            @Override
            public void failure(RetrofitError error) {
                showRowAfterFailedCall("paytm");
            }
        });
    }

    /**
     * Same flow as makePaytmApiCall, using the MobiKwik slug and its stored response.
     */
    private void makeMobiKwikApiCall() {
        prepareLayoutForApiCall("mobikwik");

        AppController.restAdapter.getElriZoRestService().getPrepaidWalletBalance("mobikwik", AppController.getInstance().getCurrentUser().getUserId(), new Callback<GetBalanceResponse>() {
            @Override
            public void success(GetBalanceResponse getBalanceResponse, Response response) {
                updateViewsAfterApiCall(getBalanceResponse, "mobikwik");
                mMobiKwikGetBalanceResponse = getBalanceResponse;
                int walletPosition = mPrepaidWallets.indexOf(new PrepaidWallet("mobikwik"));
                updateWalletDataAfterApiCall(getBalanceResponse, walletPosition);
            }

            @Override
            public void failure(RetrofitError error) {
                showRowAfterFailedCall("mobikwik");
            }
        });
    }

    /**
     * Undoes prepareLayoutForApiCall on the wallet's row, if it is laid out. The error message
     * needs the fragment to be attached, because getString and getActivity depend on it.
     */
    private void showRowAfterFailedCall(String paymentSlug) {
        View childView = mPrepaidWalletRecyclerView.getChildAt(mPrepaidWallets.indexOf(new PrepaidWallet(paymentSlug)));
        if (childView != null) {
            PrepaidWalletRecyclerViewAdapter.ViewHolder viewHolder = (PrepaidWalletRecyclerViewAdapter.ViewHolder) mPrepaidWalletRecyclerView.getChildViewHolder(childView);
            viewHolder.progressDots.hideNow();
            viewHolder.nextArrow.setVisibility(View.VISIBLE);
        }
        if (isAdded()) {
            ViewUtil.showMessage(getActivity(), getString(R.string.retofit_error));
        }
    }

    /**
     * Swaps the row's arrow for loading dots. A row that is not laid out is left alone, and no
     * result will later clear it.
     */
    private void prepareLayoutForApiCall(String paymentSlug) {
        int walletPosition = mPrepaidWallets.indexOf(new PrepaidWallet(paymentSlug));
        View childView = mPrepaidWalletRecyclerView.getChildAt(walletPosition);
        if (childView != null) {
            PrepaidWalletRecyclerViewAdapter.ViewHolder viewHolder = (PrepaidWalletRecyclerViewAdapter.ViewHolder) mPrepaidWalletRecyclerView.getChildViewHolder(childView);
            viewHolder.nextArrow.setVisibility(View.GONE);
            viewHolder.progressDots.showNow();
        }
    }

    /**
     * Redraws one wallet row from a balance response. A linked wallet shows its balance. Its
     * low-balance alert follows the server flag, except on the summary page, where it follows the
     * fare comparison. An unlinked wallet shows its arrow so a tap can start signup.
     */
    private void updateViewsAfterApiCall(GetBalanceResponse getBalanceResponse, String paymentSlug) {
        int walletPosition = mPrepaidWallets.indexOf(new PrepaidWallet(paymentSlug));
        View childView = mPrepaidWalletRecyclerView.getChildAt(walletPosition);
        // The row may not be laid out (or the wallet may not be configured)
        if (childView == null) {
            return;
        }
        PrepaidWalletRecyclerViewAdapter.ViewHolder viewHolder = (PrepaidWalletRecyclerViewAdapter.ViewHolder) mPrepaidWalletRecyclerView.getChildViewHolder(childView);
        viewHolder.progressDots.hideNow();

        if (getBalanceResponse.getLinked()) {
            // Fonts and colors need a context, so a detached fragment only hides the dots.
            if (getContext() != null) {
                viewHolder.nextArrow.setVisibility(View.GONE);
                viewHolder.walletBalanceArea.setVisibility(View.VISIBLE);
                viewHolder.walletBalance.setText(StringUtil.getCurrencyReadyAmount(getBalanceResponse.getBalance().doubleValue()));

                if (!isSummaryPage) {
                    if (getBalanceResponse.getIsLowBalance()) {
                        viewHolder.lowBalanceAlert.setVisibility(View.VISIBLE);
                        viewHolder.lowBalanceAlert.setTypeface(FontUtil.getFontBold(getContext()));
                    } else {
                        viewHolder.lowBalanceAlert.setVisibility(View.GONE);
                    }
                } else {
                    // On the summary page, fare "250" with a balance of 200 shows the alert, while
                    // a balance of 300 hides it.
                    if (isPayAmountAbove(getBalanceResponse.getBalance())) {
                        viewHolder.lowBalanceAlert.setVisibility(View.VISIBLE);
                        viewHolder.lowBalanceAlert.setTypeface(FontUtil.getFontBold(getContext()));
                    } else {
                        viewHolder.lowBalanceAlert.setVisibility(View.GONE);
                    }
                }
                // The wallet already chosen for the booking gets a bold, blue title and balance,
                // matching the cash highlight.
                if (mActiveWallet != null && mActiveWallet.equalsIgnoreCase(paymentSlug)) {
                    viewHolder.walletTitle.setTypeface(FontUtil.getFontBold(getContext()));
                    viewHolder.walletTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumBlue));
                    viewHolder.walletBalance.setTypeface(FontUtil.getFontBold(getContext()));
                    viewHolder.walletBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumBlue));
                }
            }
        } else {
            viewHolder.nextArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the adapter's wallet data in step with the server, because the tap handler reads it.
     * The link status is always stored; balance and low-balance state only when the wallet is
     * linked.
     */
    private void updateWalletDataAfterApiCall(GetBalanceResponse getBalanceResponse, int walletPosition) {
        mPrepaidWalletRecyclerViewAdapter.updateWalletLinkedStatus(walletPosition, getBalanceResponse.getLinked());
        if (getBalanceResponse.getLinked()) {
            if (!isSummaryPage) {
                mPrepaidWalletRecyclerViewAdapter.updateWalletBalance(walletPosition, getBalanceResponse.getBalance());
                mPrepaidWalletRecyclerViewAdapter.updateIsLowBalanceStatus(walletPosition, getBalanceResponse.getIsLowBalance());
            } else if (isSummaryPage) {
                mPrepaidWalletRecyclerViewAdapter.updateWalletBalance(walletPosition, getBalanceResponse.getBalance());
                // On the summary page the server's low-balance flag is ignored; the fare decides
                // instead.
                if (isPayAmountAbove(getBalanceResponse.getBalance())) {
                    mPrepaidWalletRecyclerViewAdapter.updateIsLowBalanceStatus(walletPosition, true);
                } else {
                    mPrepaidWalletRecyclerViewAdapter.updateIsLowBalanceStatus(walletPosition, false);
                }
            }
        }
    }

    /**
     * A fare that is not a number, such as "null", counts as not above the balance.
     */
    private boolean isPayAmountAbove(double balance) {
        try {
            // The comparison is strict, so a fare equal to the balance counts as enough.
            return Double.valueOf(payAmount) > balance;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Asks the server to start linking the wallet. A "success" status closes the dialog and opens
     * OTP verification for the slug. Any other status, or a failed call, turns the dialog's
     * loading state off, makes it cancelable again and shows a message, but only while the dialog
     * is still showing.
     */
    private void initiateWalletConnect(final String walletSlug) {
        AppController.restAdapter.getElriZoRestService().initiateConnect(walletSlug, AppController.getInstance().getCurrentUser().getUserId(), new Callback<BaseApiResponseObject>() {
            @Override
            public void success(BaseApiResponseObject baseApiResponseObject, Response response) {
                Timber.d("FPF, Initiate Connect Response %s", baseApiResponseObject);
                // The status is compared as text, ignoring case.
                if (baseApiResponseObject.getStatus().toString().equalsIgnoreCase("success")) {
                    Timber.d("User Id: %s User Mobile: %s Wallet Slug: %s", AppController.getInstance().getCurrentUser().getUserId(), AppController.getInstance().getCurrentUser().getMobile(), walletSlug);
                    Timber.d("Response from Server %s", baseApiResponseObject);

                    Intent verifyOtp = new Intent(getActivity(), WalletOtpVerifyActivity.class);
                    verifyOtp.putExtra("selected_wallet", walletSlug);

                    // Closing the dialog before leaving means the OTP screen returns to a plain
                    // list.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }

                    startActivity(verifyOtp);
                } else {
                    if (mDialog != null && mDialog.isShowing() && mWalletSignupDialogView != null) {
                        mWalletSignupDialogView.toggleLoadingState(false);
                        mDialog.setCancelable(true);
                        mDialog.setCanceledOnTouchOutside(true);

                        ViewUtil.showMessage(getActivity(), baseApiResponseObject.getMessage());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (mDialog != null && mDialog.isShowing() && mWalletSignupDialogView != null) {
                    mWalletSignupDialogView.toggleLoadingState(false);
                    mDialog.setCancelable(true);
                    mDialog.setCanceledOnTouchOutside(true);
                    ViewUtil.showMessage(getActivity(), getString(R.string.retofit_error));
                }
            }
        });
    }

    /**
     * Starts both balance calls at once; each redraws only its own row when it returns. The
     * message is shown straight away, not after the results.
     */
    public void makeWalletApiCalls(String message) {
        makePaytmApiCall();
        makeMobiKwikApiCall();

        if (message != null && !message.isEmpty()) {
            ViewUtil.showMessage(getActivity(), message);
        }
    }

    /**
     * Resets the wallet's row to a loading, unlinked look, then reloads that wallet's balance. The
     * row must be laid out, because the child view is used without a null check.
     */
    public void updateWalletDisconnectStatus(String walletSlug, String message) {
        int walletPosition = mPrepaidWallets.indexOf(new PrepaidWallet(walletSlug));
        View childView = mPrepaidWalletRecyclerView.getChildAt(walletPosition);
        PrepaidWalletRecyclerViewAdapter.ViewHolder viewHolder = (PrepaidWalletRecyclerViewAdapter.ViewHolder) mPrepaidWalletRecyclerView.getChildViewHolder(childView);

        // Keeps the current font family but drops the bold set by updateViewsAfterApiCall.
        viewHolder.walletTitle.setTypeface(viewHolder.walletTitle.getTypeface(), Typeface.NORMAL);
        viewHolder.walletTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
        viewHolder.walletBalanceArea.setVisibility(View.GONE);
        viewHolder.nextArrow.setVisibility(View.GONE);
        viewHolder.progressDots.showNow();

        if (walletSlug.equalsIgnoreCase("paytm")) {
            makePaytmApiCall();
        } else if (walletSlug.equalsIgnoreCase("mobikwik")) {
            makeMobiKwikApiCall();
        }

        if (message != null && !message.isEmpty()) {
            ViewUtil.showMessage(getActivity(), message);
        }
    }

    /**
     * Returns null until a FastPayFragment has reached onActivityCreated.
     */
    public static FastPayFragment getInstance() {
        return instance;
    }

    /**
     * Sets the payment mode of the given booking on the server, but only sends the request when a
     * network is available. A "success" status changes nothing on screen. Any other status hides
     * the loader and shows the server's message, and a failed call hides the loader and logs the
     * error.
     */
    public void callUpdatePaymentModeAPI(String bookingId,String paymentMode) {

        Log.e("Payment Mode",""+paymentMode);
        Log.e("Booking Id",""+bookingId);
        AppUtils appUtil = new AppUtils(getContext());

        if (appUtil.isNetworkAvailable()) {
            AppController.restAdapter.getElriZoRestService().updatePaymentMode(bookingId,paymentMode, new Callback<PaymentResponse>() {
                @Override
                public void success(PaymentResponse paymentResponse, Response response) {
                    Log.e("Payment Responce",paymentResponse.getStatus()+", "+paymentResponse.getMessage());

                    if (!paymentResponse.getStatus().equalsIgnoreCase("success")) {
                        loaderScreen.setVisibility(View.GONE);
                        ViewUtil.showMessage(getActivity(), paymentResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loaderScreen.setVisibility(View.GONE);
                    try {
                        Log.e("Update Payment Error",""+error.getMessage());
                    }catch (Exception e){
                        Log.e("Update Payment Exce",e.toString());
                    }
                }
            });

        }
    }
}
