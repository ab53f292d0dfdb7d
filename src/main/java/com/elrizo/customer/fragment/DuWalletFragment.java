/*
 * Shows the customer's wallet in two tabs: balance, with a form for adding money, and transaction
 * history. Entered amounts are passed on to AddMoneyPaymentActivity. onCreateView inflates and
 * binds the layout and records this as the static instance. onActivityCreated then builds the
 * preset amount grid, the tabs and the input listeners, and calls setTotalBalance and
 * setTotalTransaction, which fetch data asynchronously and fill the views in their callbacks. The
 * last fetched total is kept in a static field that the tab listener reads, and it is pushed to
 * the app config and to other screens. The host is either DUWalletActivity or the drawer activity,
 * depending on the wrapped_in_activity argument, and onPaymentMade lets a caller reload both
 * fetches and clear the form.
 */
package com.elrizo.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.AddMoneyPaymentActivity;
import com.elrizo.customer.activity.DUWalletActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.activity.ReviewActivity;
import com.elrizo.customer.adapter.AddMoneyOptionsRecyclerViewAdapter;
import com.elrizo.customer.adapter.DUWalletAdapter;
import com.elrizo.customer.model.User;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.model.rest.wallet.Txn;
import com.elrizo.customer.model.rest.wallet.WalletBalanceResponse;
import com.elrizo.customer.model.rest.wallet.WalletTransactionResponce;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.util.ViewUtil;
import com.ralrolor.hotline.FaqOptions;
import com.ralrolor.hotline.Hotline;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class DuWalletFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.tabhost)
    TabHost tabHost;

    @Bind(android.R.id.tabs)
    TabWidget tabWidget;

    @Bind(R.id.tv_amount)
    TextView tvAmount;

    @Bind(R.id.tv_amount_lifetime)
    TextView tvAmountLifetime;

    @Bind(R.id.tv_amount_expire)
    TextView tvAmountExpire;

    @Bind(R.id.tv_label_lifetime)
    TextView tvLabelLifetime;

    @Bind(R.id.tv_label_expiry)
    TextView tvLabelExpire;

    /**
     * Scratch holder reused while each of the two tabs is built.
     */
    TabHost.TabSpec spec;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    @Bind(R.id.linear_no_data)
    RelativeLayout noDataLinearLayout;

    User user;

    /**
     * Holds the transactions from the latest non-empty history response; a new response replaces
     * it rather than adding to it.
     */
    List<Txn> list;
    DUWalletAdapter adapter;
    /**
     * Static, so every instance shares it and it keeps the last successful total; it stays null
     * until a balance response with a non-null total arrives, and the history tab passes it to the
     * host as it is.
     */
    static String balance;
    int id = 0;

    /**
     * Title views of the two tab indicators, looked up once the tabs are added and restyled on
     * each tab change.
     */
    TextView balanceTabTitle, historyTabTitle;

    @Bind(R.id.whats_this_layout)
    RelativeLayout whatsThisLayout;

    // wrapping activity is DUWalletActivity
    private boolean isWrappedInActivity;
    @Bind(R.id.addMoneyOptions)
    RecyclerView addMoneyOptions;
    @Bind(R.id.customAmountText)
    EditText customAmountText;
    @Bind(R.id.addMoneyButton)
    TextView addMoneyButton;
    @Bind(R.id.mainScrollView)
    ScrollView mainScrollView;
    private AddMoneyOptionsRecyclerViewAdapter addMoneyOptionsRecyclerViewAdapter;
    @Bind(R.id.progressDots)
    DilatingDotsProgressBar progressDots;
    @Bind(R.id.promotionDotText)
    TextView promotionDotText;
    @Bind(R.id.lifetimeDotText)
    TextView lifetimeDotText;
    @Bind(R.id.spaceForToolbar)
    Space spaceForToolbar;
    /**
     * Set in onCreateView to the most recently created view, so getInstance returns null until a
     * view has been created and after it is destroyed.
     */
    private static DuWalletFragment instance;
    /**
     * Read from the is_repeat_booking argument; when true, a balance refresh skips the map screen
     * and notifies the review screen instead if one exists.
     */
    private boolean isRepeatBooking = false;

    /**
     * Lets other screens reach the fragment whose view currently exists without holding a
     * reference of their own; callers must handle null.
     */
    public static DuWalletFragment getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    public DuWalletFragment() {
        // no op constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.layout_du_wallet, container, false);
        ButterKnife.bind(this, view);
        instance = this;

        // The flag is only set when the argument is true, so it stays false without arguments.
        // Inside an activity the toolbar spacer is removed, and the scroll to the bottom is posted
        // 300 ms later, after this method has returned the view.
        if (getArguments() != null && getArguments().getBoolean("wrapped_in_activity")) {
            isWrappedInActivity = getArguments().getBoolean("wrapped_in_activity");
            spaceForToolbar.setVisibility(View.GONE);
            new Handler().postDelayed(() -> mainScrollView.smoothScrollTo(0,mainScrollView.getBottom()),300);
        }
        if (getArguments() != null) {
            isRepeatBooking = getArguments().getBoolean("is_repeat_booking");
        }

        addMoneyButton.setTypeface(FontUtil.getFontBold(getContext()));
        // The three amount views start hidden, with the dot placeholders visible in their place,
        // until the balance success callback swaps them.
        tvAmount.setVisibility(View.GONE);
        tvAmountLifetime.setVisibility(View.GONE);
        tvAmountExpire.setVisibility(View.GONE);
        lifetimeDotText.setVisibility(View.VISIBLE);
        promotionDotText.setVisibility(View.VISIBLE);
        tvAmount.setTypeface(FontUtil.getFont(getContext()));
        tvAmountLifetime.setTypeface(FontUtil.getFont(getContext()));
        tvAmountExpire.setTypeface(FontUtil.getFont(getContext()));

        toggleSoftInput(customAmountText, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user must be loaded before the two fetches at the end of this method, which read its
        // id.
        user = AppController.getInstance().getCurrentUser();
        toggleSoftInput(customAmountText, false);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can still
        // bring the amount field into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The preset amounts come from the app config; tapping one writes it into the field with
        // the sign in front.
        addMoneyOptionsRecyclerViewAdapter = new AddMoneyOptionsRecyclerViewAdapter(getContext(), AppController.getInstance().getAppConfigResponse().getWalletAddMoneyOptions());
        addMoneyOptionsRecyclerViewAdapter.setOnItemClickListener(amount -> {
            customAmountText.setText(getString(R.string.rupee_sign) + amount);
            // The cursor goes one past the amount's length to count the sign, placing it after the
            // last digit; for "500" that is index 4.
            customAmountText.setSelection(amount.length() + 1);
        });
        // Three presets per row. setHasFixedSize tells the RecyclerView that changes to its items
        // do not change its own size.
        addMoneyOptions.setLayoutManager(new GridLayoutManager(getContext(), 3));
        addMoneyOptions.setHasFixedSize(true);
        addMoneyOptions.setAdapter(addMoneyOptionsRecyclerViewAdapter);
        // setup must run before any tab is added when the TabHost comes from a layout rather than
        // from a TabActivity.
        tabHost.setup();
        Timber.d("Tab Count", tabHost.getTabWidget().getTabCount());
        // The tabs and input listeners are only added when fewer than two tabs exist, so a
        // repeated call does not add duplicates. The tab change listener below is set either way
        // and uses balanceTabTitle and historyTabTitle, which are assigned only inside this block.
        if (tabHost.getTabWidget().getTabCount() < 2) { // check if tab is not already there.
            // Each tab shows an existing child view: tab1 under the tag TAB_BALANCE and tab2 under
            // TAB_HISTORY. The change listener matches these tags, ignoring case.
            spec = tabHost.newTabSpec("TAB_BALANCE").setIndicator(getResources().getString(R.string.tabTitle1), getResources().getDrawable(R.drawable.tab_indicator)).setContent(R.id.tab1);
            tabHost.addTab(spec);

            spec = tabHost.newTabSpec("TAB_HISTORY").setIndicator(getResources().getString(R.string.tabTitle2), getResources().getDrawable(R.drawable.tab_indicator)).setContent(R.id.tab2);
            tabHost.addTab(spec);
            // The first tab is styled as selected here because it is the TabHost's starting tab
            // and the change listener is only set afterwards.
            tabHost.getTabWidget().setDividerDrawable(null);
            tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_selected);
            balanceTabTitle = (TextView) tabWidget.getChildAt(0).findViewById(android.R.id.title);
            balanceTabTitle.setTextColor(getResources().getColorStateList(R.color.green_color));
            balanceTabTitle.setTextSize(14f);
            balanceTabTitle.setTypeface(Typeface.DEFAULT_BOLD);

            tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_unselected);
            historyTabTitle = (TextView) tabWidget.getChildAt(1).findViewById(android.R.id.title);
            historyTabTitle.setTextColor(getResources().getColorStateList(R.color.text_deselected));
            historyTabTitle.setTextSize(14f);
            historyTabTitle.setTypeface(Typeface.DEFAULT);
            // The fragment itself handles the button in onClick, which switches on the view id.
            addMoneyButton.setOnClickListener(this);
            customAmountText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Pressing Done on the keyboard runs the same checks as tapping the button;
                    // returning false lets the editor also apply its default Done handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE)
                        addMoneyButton.performClick();
                    return false;
                }
            });

            customAmountText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A delete key clears the preset highlight before the character is removed;
                    // the text watcher then matches the shortened text again, and returning false
                    // lets the deletion go ahead.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        addMoneyOptionsRecyclerViewAdapter.deselectItems(addMoneyOptions);
                    }
                    return false;
                }
            });

            customAmountText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // focus the amount field, then scroll to the bottom once the keyboard is up
                    new Handler().postDelayed(() -> {
                        customAmountText.setFocusable(true);
                        customAmountText.requestFocus();
                        customAmountText.setSelection(customAmountText.getText().length());
                    }, 50);
                    new Handler().postDelayed(() -> mainScrollView.smoothScrollTo(0,mainScrollView.getBottom()),600);

                    // Returning false leaves the touch to the EditText's normal handling.
                    return false;
                }
            });

            customAmountText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When a first character is typed into the field, the sign is put in front of
                    // it: typing 5 gives the sign followed by 5, with the cursor at index 2. The
                    // nested setText runs this method again, but the text is then no longer one
                    // character long, so the prefix is added once. Text that is just the sign is
                    // left alone.
                    if (customAmountText.getText().length() == 1 && !customAmountText.getText().toString().equalsIgnoreCase(getString(R.string.rupee_sign))) {
                        customAmountText.setText(getString(R.string.rupee_sign) + s.toString());
                        customAmountText.setSelection(2);
                    }
                    // Highlights the preset that matches the current text, including text written
                    // by a preset tap.
                    addMoneyOptionsRecyclerViewAdapter.setSelectedItem(s.toString(),addMoneyOptions);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // Restyles both indicators, then tells the host to hide the balance on the balance tab or
        // to show the stored total on any other tab. The host is cast to DUWalletActivity when
        // wrapped; otherwise it is reached through the drawer activity's static instance.
        TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equalsIgnoreCase("TAB_BALANCE")) {
                    tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_selected);
                    tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_unselected);
                    balanceTabTitle.setTextColor(getResources().getColorStateList(R.color.green_color));
                    balanceTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    historyTabTitle.setTextColor(getResources().getColorStateList(R.color.text_deselected));
                    historyTabTitle.setTypeface(Typeface.DEFAULT);
                    if (isWrappedInActivity)
                        ((DUWalletActivity) getActivity()).toggleBalance("", false);
                    else LaunchBaseDrawerActivity.getInstance().onActionHideWalletBalanceRequested();
                } else {
                    // Switching away from the balance tab also hides the keyboard that the amount
                    // field may have opened.
                    toggleSoftInput(customAmountText, false);
                    tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_unselected);
                    tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_selected);
                    balanceTabTitle.setTextColor(getResources().getColorStateList(R.color.text_deselected));
                    balanceTabTitle.setTypeface(Typeface.DEFAULT);
                    historyTabTitle.setTextColor(getResources().getColorStateList(R.color.green_color));
                    historyTabTitle.setTypeface(Typeface.DEFAULT_BOLD);

                    if (isWrappedInActivity) {
                        DUWalletActivity duWalletActivity = ((DUWalletActivity) getActivity());
                        duWalletActivity.toggleBalance(balance, true);
                    } else LaunchBaseDrawerActivity.getInstance().onActionShowWalletBalanceRequested(balance);
                }
            }
        };
        tabHost.setOnTabChangedListener(tabChangeListener);

        // Both requests return at once and fill views later in their callbacks; offline they do
        // nothing. The currency-plus-zero text set below lands before any callback, and the amount
        // views stay hidden until the balance arrives.
        setTotalBalance();
        setTotalTransaction();

        tvAmount.setText(getResources().getString(R.string.currency_symbol) + "0");
        tvAmountLifetime.setText(getResources().getString(R.string.currency_symbol) + "0");
        tvAmountExpire.setText(getResources().getString(R.string.currency_symbol) + "0");

        tvLabelLifetime.setText("");
        tvLabelExpire.setText("");
        toggleSoftInput(customAmountText, false);

    }


    /**
     * Fetches the current user's balance. On success it shows the total and its promotional and
     * non-promotional parts. Without a network nothing happens, and the progress dots are not
     * shown either.
     */
    public void setTotalBalance() {
        AppUtils utils = new AppUtils(getContext());
        if (utils.isNetworkAvailable()) {
            progressDots.showNow();
            AppController.restWalletAdapter.getElriZoRestService().getCustomerWalletBalance(String.valueOf(user.getUserId()),
                    new Callback<WalletBalanceResponse>() {

                        @Override
                        public void success(WalletBalanceResponse walletBalanceResponse, Response response) {
                            try {
                                Timber.d("WalletResponce is ", walletBalanceResponse);
                                // All updates below depend on a non-null total; otherwise the
                                // views keep their earlier state.
                                if (walletBalanceResponse.getWalletBalance() != null) {
                                    tvAmount.setText(getResources().getString(R.string.currency_symbol) + walletBalanceResponse.getWalletBalance());
                                    tvAmount.setVisibility(View.VISIBLE);
                                    // Each part's amount and expiry label is filled only when that
                                    // part's balance is non-null. Both amount views are shown
                                    // either way, still holding the zero text when a part is
                                    // missing.
                                    if (walletBalanceResponse.getWalletComponents().getPromotional().getBalance() != null) {
                                        tvAmountExpire.setText(getResources().getString(R.string.currency_symbol) + walletBalanceResponse.getWalletComponents().getPromotional().getBalance().toString());
                                        tvLabelExpire.setText(walletBalanceResponse.getWalletComponents().getPromotional().getExpiry());
                                    }
                                    if (walletBalanceResponse.getWalletComponents().getNonPromotional().getBalance() != null) {
                                        tvAmountLifetime.setText(getResources().getString(R.string.currency_symbol) + walletBalanceResponse.getWalletComponents().getNonPromotional().getBalance().toString());
                                        tvLabelLifetime.setText(walletBalanceResponse.getWalletComponents().getNonPromotional().getExpiry());
                                    }
                                    tvAmountExpire.setVisibility(View.VISIBLE);
                                    tvAmountLifetime.setVisibility(View.VISIBLE);
                                    progressDots.hideNow();
                                    lifetimeDotText.setVisibility(View.GONE);
                                    promotionDotText.setVisibility(View.GONE);
                                    // The total goes into the static field used by the tab
                                    // listener and into the shared user config as the credit
                                    // figure, so other screens read the same value.
                                    balance = walletBalanceResponse.getWalletBalance();
                                    // update local
                                    UserConfigResponse userConfigResponse = AppController.getInstance().getUserConfigResponse();
                                    userConfigResponse.setDuCredits(balance);
                                    AppController.getInstance().setUserConfigResponse(userConfigResponse);
                                    // The drawer activity is always told of the new total. Then
                                    // the map screen refreshes when this is not a repeat booking
                                    // and a map screen exists; otherwise the review screen
                                    // refreshes if it exists.
                                    LaunchBaseDrawerActivity.getInstance().onWalletBalanceUpdateRequested(balance);
                                    if (!isRepeatBooking && MainMapFragment.getInstance() != null) {
                                        MainMapFragment.getInstance().onDuMoneyBalanceRefreshRequested();
                                    }
                                    else if (ReviewActivity.getInstance() != null) {
                                        ReviewActivity.getInstance().onRefreshDuMoneyBalanceRequested();
                                    }
                                }

                            } catch (Exception error) {
                                // Any exception, such as a missing part of the response, ends the
                                // update at that point and is only logged, so views can be left
                                // partly updated.
                                Log.e("Wallet Exception",error.toString());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Timber.d("walletBalanceResponseFailure " + error.getMessage());
                            progressDots.hideNow();
                            // getString and getActivity need the fragment to be attached, so the
                            // message is only shown while it is added.
                            if (isAdded()) {
                                ViewUtil.showMessage(getActivity(), getString(R.string.retofit_error));
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the transaction history and shows the list, or the no-data layout when the list is
     * null or empty. Without a network nothing happens; the progress dots are not used here.
     */
    public void setTotalTransaction() {
        AppUtils utils = new AppUtils(getContext());
        if (utils.isNetworkAvailable()) {
            AppController.restWalletAdapter.getElriZoRestService().getCustomerWalletTransaction(String.valueOf(user.getUserId()),
                    new Callback<WalletTransactionResponce>() {

                        @Override
                        public void success(WalletTransactionResponce walletTransactionResponce, Response response) {
                            try {
                                Timber.d("WalletTransactionResponce %s", walletTransactionResponce);
                                if (walletTransactionResponce.getTxns() != null) {
                                    if (walletTransactionResponce.getTxns().size() > 0) {
                                        list = walletTransactionResponce.getTxns();
                                        // A new adapter is built for each non-empty response, so
                                        // the list shows exactly the latest transactions.
                                        adapter = new DUWalletAdapter(getContext(), list);
                                        listView.setAdapter(adapter);
                                        listView.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                    } else {
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    }

                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                                // The second no-data view appears when the list or either part's
                                // balance is null, or when both balances are the string "0" and
                                // there are no transactions. Any other balance or any transaction
                                // hides it; for example, balances "0" and "25" with no
                                // transactions hide it.
                                if (walletTransactionResponce.getTxns() != null && walletTransactionResponce
                                        .getWalletComponents().getNonPromotional().getBalance() != null &&
                                        walletTransactionResponce.getWalletComponents().getPromotional().getBalance() != null
                                        ) {
                                    if (walletTransactionResponce.getWalletComponents().getPromotional().getBalance().equalsIgnoreCase("0") &&
                                            walletTransactionResponce.getWalletComponents().getNonPromotional().getBalance().equalsIgnoreCase("0") &&
                                            walletTransactionResponce.getTxns().size() <= 0) {
                                        noDataLinearLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataLinearLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    noDataLinearLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception error) {
                                Log.e("Wallet Exception",error.toString());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed history request is only logged; the list views keep their
                            // current state.
                            Timber.d("walletTransactionResponceFailure " + error.getMessage());
                        }
                    });
        }
    }

    /**
     * Opens the FAQ screen showing articles tagged with the dumoney string; the same string is
     * passed as the filtered view's title.
     */
    @OnClick(R.id.whats_this_layout)
    public void gotoDUWalletWhatsThatDetails() {
        List<String> tags = new ArrayList<String>();
        tags.add(getString(R.string.dumoney));
        FaqOptions faqOptions = new FaqOptions()
                .filterByTags(tags, getString(R.string.dumoney), FaqOptions.FilterType.ARTICLE);
        Hotline.showFAQs(getActivity(), faqOptions);
    }

    @Override
    public void onClick(View view) {

        // Only the add-money button is handled; any other id passes through the switch untouched.
        switch (view.getId()) {

            case R.id.addMoneyButton:
                Timber.d("Wallet, AddMoneyButton Clicked!");
                String amount = customAmountText.getText().toString();
                // Text that starts with the sign and holds at least one letter, digit or
                // underscore has its first character dropped before parsing. For the sign followed
                // by 500, the remainder "500" parses to 500.0, which lies in the range, so the
                // payment screen opens with "500" as its amount extra.
                if (!amount.isEmpty() && amount.matches(".*\\w.*") && amount.startsWith(getString(R.string.rupee_sign))) {
                    amount = amount.substring(1);
                    Log.e("Amount",""+amount);
                    double amountInNumeric = Double.parseDouble(amount);
                    // Both ends are inclusive: 100 and 10000 pass, while 99.5 or 10001 show the
                    // enter_valid_amount message.
                    if (amountInNumeric >= 100 && amountInNumeric <= 10000) {
                        Intent makePaymentIntent = new Intent(getActivity(), AddMoneyPaymentActivity.class);
                        makePaymentIntent.putExtra("amount", amount);
                        startActivity(makePaymentIntent);
                    } else
                        ViewUtil.showMessage(getActivity(), getString(R.string.enter_valid_amount));
                } else if (!amount.isEmpty() && !amount.startsWith(getString(R.string.rupee_sign))){
                    // Text without the sign is parsed whole with the same range check and passed
                    // on unchanged.
                    Log.e("Amount",""+amount);
                    double amountInNumeric = Double.parseDouble(amount);
                    if (amountInNumeric >= 100 && amountInNumeric <= 10000) {
                        Intent makePaymentIntent = new Intent(getActivity(), AddMoneyPaymentActivity.class);
                        makePaymentIntent.putExtra("amount", amount);
                        startActivity(makePaymentIntent);
                    } else
                        ViewUtil.showMessage(getActivity(), getString(R.string.enter_valid_amount));
                }
                else {
                    // Reached for empty text, and for text that starts with the sign but holds no
                    // letter, digit or underscore.
                    ViewUtil.showMessage(getActivity(), getString(R.string.enter_amount_message));
                }
                break;
        }
    }

    /**
     * Reloads the balance and history and resets the form. Clearing the text runs the text watcher
     * on an empty string, so no sign is added and no preset matches.
     */
    public void onPaymentMade() {
        setTotalBalance();
        setTotalTransaction();
        addMoneyOptionsRecyclerViewAdapter.deselectItems(addMoneyOptions);
        customAmountText.setText("");
    }

    /**
     * Hiding goes through the field's window token; showing only asks implicitly. Each call in
     * this class passes false.
     */
    private void toggleSoftInput(EditText editText, boolean shouldShow) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (shouldShow) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard on behalf of a caller outside this class.
     */
    public void onResideMenuOpened() {
        toggleSoftInput(customAmountText, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleSoftInput(customAmountText, false);
        // On each resume the keyboard is hidden, and the window asks for it to stay hidden when
        // the screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points here, so a newer instance's
        // reference survives this one's teardown.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Asks the drawer activity to restore its action bar text colour as the fragment leaves
        // its host.
        LaunchBaseDrawerActivity.getInstance().restoreActionBarTextColour();
        super.onDetach();
    }
}
