/*
 * Lets the user add money to a linked wallet. It shows the wallet's logo, balance and number,
 * offers preset amounts in a three-column grid that add to a rupee-prefixed amount field, and on a
 * throttled button tap builds an AddMoney request and opens PaymentActivity. Arguments must carry
 * the wallet info; in summary mode they may also carry a due amount. That amount pre-fills the
 * field and is the minimum allowed. Calling refreshWalletBalance closes the activity, and
 * onDestroy then asks FastPayFragment to reload wallet data.
 */
package com.elrizo.customer.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.PaymentActivity;
import com.elrizo.customer.adapter.AddPrepaidMoneyOptionsRecyclerViewAdapter;
import com.elrizo.customer.model.wallet.AddMoney;
import com.elrizo.customer.model.wallet.AssociatedWalletInfo;
import com.elrizo.customer.util.StringUtil;
import com.elrizo.customer.util.ViewUtil;
import com.elrizo.customer.view.TradeGothicTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AddWalletMoneyFragment extends Fragment {

  @Bind(R.id.walletProviderLogo) ImageView mWalletProviderLogo;
  @Bind(R.id.currentWalletBalance) TradeGothicTextView mCurrentWalletBalance;
  @Bind(R.id.associatedNumber) TradeGothicTextView mAssociatedNumber;
  @Bind(R.id.addMoneyButton) TradeGothicTextView mAddMoneyButton;
  @Bind(R.id.addMoneyOptions) RecyclerView mAddMoneyOptions;
  @Bind(R.id.customAmountText) EditText mCustomAmountText;
  @Bind(R.id.mainScrollView) ScrollView mMainScrollView;

  private AssociatedWalletInfo mAssociatedWalletInfo;

  /**
   * Set in onActivityCreated to the most recently created fragment; onDestroy clears it.
   */
  private static AddWalletMoneyFragment instance;
  /**
   * Set only by refreshWalletBalance and read in onDestroy to decide whether to trigger the wallet
   * reload.
   */
  private boolean showChanges;

    /**
     * Both come from the arguments in onActivityCreated; addMoney is read only when isSummaryPage
     * is true.
     */
    Boolean isSummaryPage=false;
    String addMoney ="";

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_add_wallet_money, container, false);
    ButterKnife.bind(this, fragmentView);
    return fragmentView;
  }

  @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Publishing the instance here means getInstance works only after the view and arguments
        // are ready.
        instance = this;
        if(getArguments() != null){
            mAssociatedWalletInfo = getArguments().getParcelable("associated_wallet_info");
            isSummaryPage=getArguments().getBoolean("is_summary_page",false);
       if(isSummaryPage)
            addMoney=getArguments().getString("pay_amount","");
        }
      Log.e("IsSummary Page",""+isSummaryPage);
      Log.e("IsSummary add money",""+addMoney);
        // Needs mAssociatedWalletInfo, so the fragment must be created with the
        // associated_wallet_info argument.
        initializeWalletDetails();
      // A positive due amount pre-fills the field through round, for example pay_amount "99.4"
      // becomes "₹100".
      if(isSummaryPage&&(addMoney!=null&&!addMoney.isEmpty()&&!addMoney.equalsIgnoreCase(""))&&Double.valueOf(addMoney) > 0)
           mCustomAmountText.setText(getString(R.string.rupee_sign) +round(Double.valueOf(addMoney)));

      mAddMoneyButton.setTypeface(mAddMoneyButton.getTypeface(), Typeface.BOLD);

        // Two delayed scrolls, at 400 ms and 800 ms, bring the bottom of the form into view after
        // layout settles.
        new Handler().postDelayed(()
                -> mMainScrollView.smoothScrollTo(0, mMainScrollView.getBottom()), 400);

        new Handler().postDelayed(()
                -> mMainScrollView.smoothScrollTo(0, mMainScrollView.getBottom()), 800);

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // opens only one payment screen.
        RxView.clicks(mAddMoneyButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(click -> openPaymentWebView());
    }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The identity check keeps a newer fragment's registration from being cleared by an older one
    // being destroyed.
    if (instance == this) {
      instance = null;
    }
    if(showChanges) {
      // Any exception from the FastPay reload is logged and swallowed, so destruction always
      // completes.
      try {
        FastPayFragment.getInstance().makeWalletApiCalls(null);
      } catch(Exception e) {
        Log.e("FastPay Exception", e.toString());
      }
    }
  }

  private void initializeWalletDetails() {
    mWalletProviderLogo.setImageResource(mAssociatedWalletInfo.getWalletProviderLogo());
    mCurrentWalletBalance.setText(StringUtil.getCurrencyReadyAmount(mAssociatedWalletInfo.getWalletBalance()));
    mAssociatedNumber.setText(mAssociatedWalletInfo.getAssociatedNumber());

    mAddMoneyOptions.setLayoutManager(new GridLayoutManager(getContext(), 3));
    mAddMoneyOptions.setHasFixedSize(true);
    AddPrepaidMoneyOptionsRecyclerViewAdapter addPrepaidMoneyOptionsRecyclerViewAdapter = new AddPrepaidMoneyOptionsRecyclerViewAdapter(getContext(), AppController.getInstance().getAppConfigResponse().getWalletAddMoneyOptions());
    // A preset tap adds to the current amount rather than replacing it: with "₹200" shown, tapping
    // 500 gives "₹700", and the cursor goes to index 4, after the last digit.
    addPrepaidMoneyOptionsRecyclerViewAdapter.setOnItemClickListener(amount -> {
      ViewUtil.toggleSoftInput(getContext(), mCustomAmountText, false);

      String currentAmount = mCustomAmountText.getText().toString();
      // the text holds only the rupee sign when no digits are entered
      int  currentAmountValue = currentAmount.length() <= 1 ? 0 : Integer.parseInt(currentAmount.substring(1));
      int newAmountValue = currentAmountValue + Integer.parseInt(amount);
      String newAmount = String.valueOf(newAmountValue);
      mCustomAmountText.setText(getString(R.string.rupee_sign) + newAmount);
      mCustomAmountText.setSelection((newAmount.length()+1));
    });
    mAddMoneyOptions.setAdapter(addPrepaidMoneyOptionsRecyclerViewAdapter);
    // On gaining focus, the cursor moves to the end of the text, after the rupee sign and any
    // digits.
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
          ((EditText) v).setSelection(((EditText) v).getText().length());
          Log.e("Count Value", "" + hasFocus +mCustomAmountText.getText().length());
          mCustomAmountText.setFocusable(true);
          mCustomAmountText.requestFocus();
          mCustomAmountText.setSelection(mCustomAmountText.getText().length());
          Log.e("Text",""+mCustomAmountText.getSelectionEnd());
        }
      }
    };
    mCustomAmountText.setOnFocusChangeListener(onFocusChangeListener);
    // After 50 ms the field is refocused with the cursor at the end, and after 600 ms the form
    // scrolls to the bottom. Returning false lets the EditText handle the touch as usual.
    mCustomAmountText.setOnTouchListener((v, event) -> {
      new Handler().postDelayed(()->{
        mCustomAmountText.setFocusable(true);
        mCustomAmountText. requestFocus();
        mCustomAmountText. setSelection(mCustomAmountText.getText().length());
      },50);
      new Handler().postDelayed(()
              -> mMainScrollView.smoothScrollTo(0, mMainScrollView.getBottom()), 600);
      return false;
    });
    // When the field holds a single character other than the rupee sign, such as a first typed
    // "5", it is rewritten to "₹5" with the cursor at index 2. This keeps the sign in front for
    // the parsers.
    RxTextView.textChanges(mCustomAmountText).subscribe(charSequence -> {
      if(mCustomAmountText.getText().length()==1&&!mCustomAmountText.getText().toString().equalsIgnoreCase(getString(R.string.rupee_sign))){
        mCustomAmountText.setText(getString(R.string.rupee_sign) + charSequence.toString());
        mCustomAmountText.setSelection(2);
      }
    }, throwable ->  Timber.d("Couldn't grab text change event"));
  }


  private void openPaymentWebView() {
    // The rupee sign is stripped before parsing. Empty or non-numeric text shows a message.
    String amountString = mCustomAmountText.getText().toString().replace("\u20b9", "");
    int amount;
    try {
      amount = Integer.parseInt(amountString);
    } catch (NumberFormatException e) {
      amount = 0;
      ViewUtil.showMessage(getActivity(), getString(R.string.enter_amount_message));
      return;
    }
    if(amount != 0) {
        if(isSummaryPage) {
            // In summary mode the request proceeds only when a due amount exists and the entered
            // value is at least its integer part. For example, a due amount of 150.75 requires at
            // least ₹150.
            if (addMoney!=null&&!addMoney.isEmpty() && !addMoney.equalsIgnoreCase("")) {

                String currentAmount = mCustomAmountText.getText().toString();
                int currentAmountValue = currentAmount.isEmpty() ? 0 : Integer.parseInt(currentAmount.substring(1));

                if (currentAmountValue >= Double.valueOf(addMoney).intValue()) {
                    AddMoney addMoney = new AddMoney(AppController.getInstance().getCurrentUser().getUserId(), mAssociatedWalletInfo.getWalletSlug(), amount);
                    Intent paymentWebView = new Intent(getActivity(), PaymentActivity.class);
                    // PaymentActivity receives the AddMoney request, built from the current user
                    // id, the wallet slug and the entered amount, plus the summary flag in this
                    // branch.
                    paymentWebView.putExtra("add_money", addMoney);
                    paymentWebView.putExtra("is_summary_page",isSummaryPage);
                    startActivity(paymentWebView);
                } else {
                    ViewUtil.showMessage(getActivity(), getString(R.string.enter_more_amount) + " " + getString(R.string.rupee_sign) + Double.valueOf(addMoney).intValue());
                }
            }
        }else {
            AddMoney addMoney = new AddMoney(AppController.getInstance().getCurrentUser().getUserId(), mAssociatedWalletInfo.getWalletSlug(), amount);
            Intent paymentWebView = new Intent(getActivity(), PaymentActivity.class);
            paymentWebView.putExtra("add_money", addMoney);
            startActivity(paymentWebView);
        }
    } else {
      ViewUtil.showMessage(getActivity(), getString(R.string.enter_amount_message));
    }
  }

  /**
   * Returns null until a fragment reaches onActivityCreated, or after it is destroyed.
   */
  public static AddWalletMoneyFragment getInstance() {
    return instance;
  }

  /**
   * Finishing the hosting activity leads to onDestroy, where the flag set here triggers the
   * FastPay wallet reload.
   */
  public void refreshWalletBalance() {
    showChanges = true;
    getActivity().finish();
  }

    /**
     * Rounds away from zero; an exact half is truncated.
     * @param value
     * @return Rounded int value
     */
    private int round(double value) {
        // Working on the absolute value keeps the same rule for both signs. For example, 2.3
        // becomes 3, 2.5 becomes 2, and -2.3 becomes -3.
        double dPostPoint = Math.abs(value);
        int iPrePoint = (int) dPostPoint;
        dPostPoint = dPostPoint - iPrePoint;
        if (dPostPoint < 0.5 && dPostPoint != 0){
            if (value < 0)
                return (iPrePoint+1) * (-1);
            else
                return iPrePoint +1;
        } else if (dPostPoint > 0.5 && dPostPoint != 0){
            if (value < 0)
                return (iPrePoint+1) * (-1);
            else
                return iPrePoint +1;
        } else
            return iPrePoint;
    }

}
