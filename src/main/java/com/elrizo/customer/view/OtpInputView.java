/*
 * Collects a four-digit one-time code from four EditText fields and reports each change to an
 * OnOtpChangedListener. init inflates and binds the fields, then subscribes to each field's text
 * changes. A filled field stores its text in mOtp and moves focus to the next field, and an
 * emptied one stores " ". Every change calls notifyOtpChanged. getOtp and getLength both read mOtp
 * and count only entries that are not null, empty or " ".
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

public class OtpInputView extends RelativeLayout {

    @Bind(R.id.otpDigit1)
    EditText mOtpDigit1;
    @Bind(R.id.otpDigit2)
    EditText mOtpDigit2;
    @Bind(R.id.otpDigit3)
    EditText mOtpDigit3;
    @Bind(R.id.otpDigit4)
    EditText mOtpDigit4;

    private OnOtpChangedListener mOnOtpChangedListener;

    // One entry per digit; " " marks an emptied digit
    private String[] mOtp = new String[4];

    public OtpInputView(Context context) {
        super(context);
        init();
    }

    public OtpInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_otp_input, this);
        ButterKnife.bind(this);

        // RxBinding emits the field's current text as soon as the subscription is made, so at init
        // each empty field already sets its entry to " ". No constructor sets the listener, so
        // nothing is reported during init.
        RxTextView.textChanges(mOtpDigit1)
                .subscribe(
                        textChanged -> {
                            if (textChanged.length() > 0) {
                                mOtpDigit2.requestFocus();
                                mOtp[0] = textChanged.toString();
                            } else {
                                mOtp[0] = " ";
                            }
                            notifyOtpChanged();
                        }
                );
        RxTextView.textChanges(mOtpDigit2)
                .subscribe(
                        textChanged -> {
                            if (textChanged.length() > 0) {
                                mOtpDigit3.requestFocus();
                                mOtp[1] = textChanged.toString();
                            } else {
                                mOtp[1] = " ";
                            }
                            notifyOtpChanged();
                        }
                );
        RxTextView.textChanges(mOtpDigit3)
                .subscribe(
                        textChanged -> {
                            if (textChanged.length() > 0) {
                                mOtpDigit4.requestFocus();
                                mOtp[2] = textChanged.toString();
                            } else {
                                mOtp[2] = " ";
                            }
                            notifyOtpChanged();
                        }
                );
        RxTextView.textChanges(mOtpDigit4)
                .subscribe(
                        textChanged -> {
                            // The last field has no next field to focus, so it only records its
                            // text.
                            if (textChanged.length() == 0) {
                                mOtp[3] = " ";
                            } else {
                                mOtp[3] = textChanged.toString();
                            }
                            notifyOtpChanged();
                        }
                );

        // Keep the cursor at the end of a digit field when it is touched
        RxView.touches(mOtpDigit1)
                .subscribe(
                        motionEvent -> {
                            // RxView.touches consumes the event, so the event is passed on to the
                            // EditText's own handler to keep focus and keyboard behaviour. Only
                            // then is the cursor moved to the end.
                            mOtpDigit1.onTouchEvent(motionEvent);
                            mOtpDigit1.setSelection(mOtpDigit1.getText().length());
                        }
                );
        RxView.touches(mOtpDigit2)
                .subscribe(
                        motionEvent -> {
                            mOtpDigit2.onTouchEvent(motionEvent);
                            mOtpDigit2.setSelection(mOtpDigit2.getText().length());
                        }
                );
        RxView.touches(mOtpDigit3)
                .subscribe(
                        motionEvent -> {
                            mOtpDigit3.onTouchEvent(motionEvent);
                            mOtpDigit3.setSelection(mOtpDigit3.getText().length());
                        }
                );
        RxView.touches(mOtpDigit4)
                .subscribe(
                        motionEvent -> {
                            mOtpDigit4.onTouchEvent(motionEvent);
                            mOtpDigit4.setSelection(mOtpDigit4.getText().length());
                        }
                );

        // Focus starts in the first digit, so typing begins there.
        mOtpDigit1.requestFocus();

    }

    private void notifyOtpChanged() {
        if (mOnOtpChangedListener != null) {
            // Length and code are read from mOtp at call time, so both reflect all four fields,
            // not only the one that changed.
            mOnOtpChangedListener.onOtpChanged(getLength(), getOtp());
        }
    }

    /**
     * Concatenates the filled entries in order and skips blanks. With entries "1", " ", "3", null
     * the result is "13", and the gap is not kept.
     */
    public String getOtp() {
        String otp = "";
        for (String digit : mOtp) {
            if (digit != null && !digit.isEmpty() && !digit.equalsIgnoreCase(" ")) {
                otp += digit;
            }
        }
        return otp;
    }

    /**
     * Uses the same filter as getOtp but counts entries instead of characters. For the example
     * above it returns 2, which matches getOtp().length() only while each field holds one
     * character.
     */
    public int getLength() {
        int length = 0;
        for (String digit : mOtp) {
            if (digit != null && !digit.isEmpty() && !digit.equalsIgnoreCase(" ")) {
                length+=1;
            }
        }
        return length;
    }

    /**
     * Returns the bound field itself, so callers can focus it or attach listeners to it directly.
     */
    public EditText getFirstEditTextReference() {
        return mOtpDigit1;
    }

    public EditText getLastEditTextReference() {
        return mOtpDigit4;
    }

    public void setOnOtpChangedListener(OnOtpChangedListener onOtpChangedListener) {
        mOnOtpChangedListener = onOtpChangedListener;
    }

    public interface OnOtpChangedListener {
        void onOtpChanged(int otpLength, String otp);
    }
}
