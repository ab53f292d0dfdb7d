/*
 * Builds the promo code entry dialog: a text field plus Apply and Cancel actions whose clicks are
 * reported to a PromoCodeDialogActionListener. Construction inflates the layout and binds the
 * views, then init attaches the handlers. A valid Apply shows a progress overlay and locks both
 * buttons until onInvalidPromoCodeEntered, received through PromoCodeApiActionListener, unlocks
 * them. The three-argument constructor also records the instance in a static field, which
 * getInstance returns to other code.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.listener.PromoCodeApiActionListener;
import com.elrizo.customer.listener.PromoCodeDialogActionListener;
import com.elrizo.customer.util.FontUtil;

public class PromoCodeDialogView extends RelativeLayout implements PromoCodeApiActionListener {
    /**
     * Holds the most recent instance built with the three-argument constructor; the attribute
     * constructors never set it.
     */
    private static PromoCodeDialogView mPromoCodeDialogView;
    @Bind(R.id.promoCodeEditText)
    public EditText promoCodeEditText;

    @Bind(R.id.cancelButtonTextView)
    public TextView cancelButtonTextView;

    @Bind(R.id.applyButtonTextView)
    public TextView applyButtonTextView;

    @Bind(R.id.progressView)
    RelativeLayout progressLayout;
    @Bind(R.id.progressBarPromo)
    ProgressBar progressBar;
    private String mAppliedPromoCode;

    private PromoCodeDialogActionListener mPromoCodeDialogActionListener;


    /**
     * Returns null until a three-argument constructor has run.
     */
    public static PromoCodeDialogView getInstance() {
        return mPromoCodeDialogView;
    }

    public PromoCodeDialogView(Context context, String appliedPromoCode, PromoCodeDialogActionListener promoCodeDialogActionListener) {
        super(context);
        mAppliedPromoCode = appliedPromoCode;
        mPromoCodeDialogActionListener = promoCodeDialogActionListener;
        // mAppliedPromoCode is assigned before init because init prefills the text field from it.
        mPromoCodeDialogView = this;
        init();
    }

    public PromoCodeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromoCodeDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_promo_code, this);
        ButterKnife.bind(this);
        // Input is upper-cased as it is typed and capped at 20 characters.
        promoCodeEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
        promoCodeEditText.setText(mAppliedPromoCode);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorProgress), PorterDuff.Mode.SRC_IN);
        applyButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String promoCode = promoCodeEditText.getText().toString();
                // Apply needs at least one word character (letter, digit or underscore) anywhere
                // in the text. "  " or "--" only shakes the field, while " A1 " is sent with its
                // spaces kept.
                if (!promoCode.isEmpty() && promoCode.matches(".*\\w.*")) {
                    // The listener is notified before the overlay shows and the buttons are
                    // locked. Both buttons stay unclickable until onInvalidPromoCodeEntered
                    // restores them.
                    mPromoCodeDialogActionListener.onApplySelected(promoCode);
                    progressLayout.setVisibility(VISIBLE);
                    applyButtonTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorMediumGray));
                    applyButtonTextView.setClickable(false);
                    cancelButtonTextView.setClickable(false);
                } else {
                    Animation animationShake = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
                    promoCodeEditText.startAnimation(animationShake);
                }
            }
        });
        cancelButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden using this view's window token before the listener
                // hears of the cancel.
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                mPromoCodeDialogActionListener.onCancelSelected();
            }
        });
        promoCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done triggers Apply only while Apply is clickable, so a pending request is
                    // not sent twice. Done is still reported as handled either way.
                    if (applyButtonTextView.isClickable()) {
                        applyButtonTextView.performClick();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        applyButtonTextView.setTypeface(FontUtil.getFontBold(getContext()));
    }

    /**
     * Undoes the locked state set by a valid Apply: it hides the overlay, clears the text so the
     * new hint shows, shakes the field and makes both buttons clickable again.
     */
    @Override
    public void onInvalidPromoCodeEntered() {
        progressLayout.setVisibility(GONE);
        Animation animationShake = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
        promoCodeEditText.setText("");
        promoCodeEditText.setHint("Enter a valid promo code");
        promoCodeEditText.startAnimation(animationShake);
        applyButtonTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGreen));
        applyButtonTextView.setClickable(true);
        cancelButtonTextView.setClickable(true);
    }
}
