/*
 * Lets the user type a one-time code for a chosen wallet and passes it, or a request for a fresh
 * code, to the hosting context through ActionListener. onAttach starts a 60-second countdown that
 * labels the resend button; when it finishes it sets mCanRequestOtp, so one tap asks for a new
 * code and restarts the countdown. onActivityCreated wires the views: text changes enable this
 * fragment's next button and the activity's verify button once four characters are in. The next
 * button or the keyboard's done action sends the code only if it parses as a number. The last
 * attached instance is kept in a static field, so other code can reach showProgressBar,
 * hideProgressBar and getEnteredOtp through getInstance.
 */
package com.elrizo.customer.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.WalletOtpVerifyActivity;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.view.TradeGothicTextView;
import com.jakewharton.rxbinding.widget.RxTextView;

import timber.log.Timber;

public class WalletOtpVerifyFragment extends Fragment {

    /**
     * Set in onAttach and never cleared, so it points at the most recently attached fragment even
     * after that fragment detaches.
     */
    private static WalletOtpVerifyFragment instance;

    @Bind(R.id.walletProviderLogo)
    ImageView mWalletProviderLogo;

    @Bind(R.id.btn_getOTP)
    Button mGetNewOtp;

    @Bind(R.id.next_btn)
    TradeGothicTextView mNextButton;

    @Bind(R.id.etOTP)
    EditText mOtpEditText;

    @Bind(R.id.tv_number)
    TextView mAssociatedNumber;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Stays null when the host context does not implement ActionListener, because the failed cast
     * in onAttach is only logged.
     */
    private ActionListener mActionListener;

    private CountDownTimer mCountDownTimer;

    private String mSelectedWallet;

    /**
     * False until a countdown finishes. The resend handler sets it back to false after each
     * request, so one new code can be requested per 60-second countdown.
     */
    private boolean mCanRequestOtp = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_wallet_otp, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        instance = this;
        // The countdown starts on every attach, so the resend button is locked for the first 60
        // seconds the screen is shown.
        startCountDown();
        try {
            mActionListener = (ActionListener) context;
        } catch (ClassCastException e) {
            Timber.d("Cannot be casted");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, or no "selected_wallet" key, the field stays null and the logo
            // keeps whatever the layout gives it.
            mSelectedWallet = getArguments().getString("selected_wallet");
        }

        // The wallet names are matched ignoring case. Any other value leaves the logo unchanged.
        if (mSelectedWallet != null && mSelectedWallet.equalsIgnoreCase("paytm")) {
            mWalletProviderLogo.setImageResource(R.drawable.logo_wallet_paytm);
        } else if (mSelectedWallet != null && mSelectedWallet.equalsIgnoreCase("mobikwik")) {
            mWalletProviderLogo.setImageResource(R.drawable.logo_wallet_mobikwik);
        }
        mAssociatedNumber.setText(AppController.getInstance().getCurrentUser().getMobile());
        mNextButton.setTypeface(FontUtil.getFontBold(getContext()));
        mNextButton.setOnClickListener(click -> {
            if (mActionListener != null) {
                // The parse only validates. Digit strings too long for a long, such as twenty
                // nines, also throw and drop the click.
                try {
                    // Empty or non-numeric text throws, and the click is dropped. The text is sent
                    // as typed, so "0123" keeps its leading zero.
                    Long.parseLong(mOtpEditText.getText().toString());
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The progress bar is shown before the callback, and hiding it is left to
                    // whoever calls hideProgressBar.
                    mActionListener.onOtpEntered(mOtpEditText.getText().toString());
                } catch (NumberFormatException e) {
                    // not a number: ignore the click
                }
            }
        });

        // The isClickable check ties the done key to the same four-character rule the text watcher
        // applies. Returning false leaves the editor's default handling of the action in place.
        mOtpEditText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && mNextButton.isClickable()) {
                mNextButton.performClick();
            }
            return false;
        });

        // The cast assumes the host is a WalletOtpVerifyActivity. Its verify button, when not
        // null, is enabled and disabled together with the next button.
        final WalletOtpVerifyActivity walletOtpVerifyActivity = (WalletOtpVerifyActivity) getActivity();
        final TextView verifyButton = walletOtpVerifyActivity.getVerifyButton();

        // enable the buttons once more than three digits are entered
        RxTextView.textChanges(mOtpEditText).subscribe(changedText -> {
            // textChanges also emits the current text on subscribe, so empty input starts both
            // buttons disabled. For example, "123" keeps both gray and unclickable, while "1234"
            // turns next dark blue and verify light green.
            if (changedText.length() > 3) {
                mNextButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_dark_blue));
                mNextButton.setClickable(true);
                if (verifyButton != null) {
                    verifyButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLightGreen));
                    verifyButton.setClickable(true);
                }
            } else {
                mNextButton.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorMediumGray)));
                mNextButton.setClickable(false);
                if (verifyButton != null) {
                    verifyButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorMediumGray));
                    verifyButton.setClickable(false);
                }
            }
        });

        // Taps during the countdown do nothing. After onFinish, one tap requests a code, restarts
        // the 60-second countdown and locks the button again.
        mGetNewOtp.setOnClickListener(click -> {
            if (mCanRequestOtp) {
                mActionListener.onNewOtpRequested();
                startCountDown();
                mCanRequestOtp = false;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops ticks once the fragment has left its activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown writes to the button. The new
     * one lasts 60000 ms with a tick every 1000 ms.
     */
    private void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onDetach cancels the timer; isAdded guards getResources all the same.
                if (isAdded()) {
                    // From 10 seconds up the value is printed as is, so 45000 ms shows "00:45".
                    // Otherwise a 0 is prepended, so 9000 ms shows "00:09".
                    if (millisUntilFinished / 1000 >= 10) {
                        mGetNewOtp.setText(getResources().getString(R.string.new_otp_text) + " 00:" + millisUntilFinished / 1000);
                    } else {
                        mGetNewOtp.setText(getResources().getString(R.string.new_otp_text) + " 00:0" + millisUntilFinished / 1000);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Only this callback sets mCanRequestOtp to true, so it is the only path that
                // unlocks resend.
                if (isAdded()) {
                    mGetNewOtp.setText(getResources().getString(R.string.new_otp_finished));
                    mCanRequestOtp = true;
                }
            }
        }.start();
    }

    /**
     * Returns null until a fragment has attached, and after that the most recently attached one.
     */
    public static WalletOtpVerifyFragment getInstance() {
        return instance;
    }

    /**
     * Both progress methods touch the bound view and so need the view to exist. Hiding uses
     * INVISIBLE, which keeps the bar's space in the layout.
     */
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the text as typed, or "0" for empty or non-numeric text, which callers cannot tell
     * apart from an entered "0".
     */
    public String getEnteredOtp() {
        String otp = "0";
        try {
            Long.parseLong(mOtpEditText.getText().toString());
            otp = mOtpEditText.getText().toString();
        } catch (NumberFormatException e) {
            // not a number: fall back to 0
        }
        return otp;
    }

    /**
     * The host context implements this and is picked up in onAttach. onOtpEntered receives the raw
     * typed text, and onNewOtpRequested fires from the resend button once the countdown is over.
     */
    public interface ActionListener {
        void onNewOtpRequested();
        void onOtpEntered(String otp);
    }
}
