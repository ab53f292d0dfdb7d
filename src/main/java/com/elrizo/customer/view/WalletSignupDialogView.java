/*
 * Presents a wallet signup confirmation filled from a WalletSignup model and reports the user's
 * choice through a nested ActionListener. The three-argument constructor stores the model and
 * listener, and then init inflates, binds and fills the views and registers this class as the
 * click listener for both buttons. onClick tells the buttons apart by id. Pressing okay switches
 * into a loading state and passes the model's wallet slug to the listener, and
 * toggleLoadingState(false) is the public way to leave that state.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.wallet.WalletSignup;
import com.elrizo.customer.util.FontUtil;

public class WalletSignupDialogView extends RelativeLayout implements View.OnClickListener {

    public interface ActionListener {
        void onOkaySelected(String slug);
        void onCancelSelected();
    }

    @Bind(R.id.walletProviderLogo)
    ImageView mWalletProviderLogo;

    @Bind(R.id.messageTextView)
    TextView mMessage;

    @Bind(R.id.mobileNumber)
    TextView mMobileNumber;

    @Bind(R.id.subMessageTextView)
    TextView mSubMessage;

    @Bind(R.id.cancelButtonTextView)
    TextView mCancel;

    @Bind(R.id.okayButtonTextView)
    TextView mOkay;

    @Bind(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    private WalletSignup mWalletSignup;
    private ActionListener mActionListener;

    public WalletSignupDialogView(Context context, WalletSignup walletSignup, ActionListener actionListener) {
        super(context);
        mWalletSignup = walletSignup;
        mActionListener = actionListener;
        init();
    }

    public WalletSignupDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WalletSignupDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_wallet_signup, this);
        ButterKnife.bind(this);
        // The model's logo value is used as a drawable resource id, so it must name a valid
        // drawable.
        mWalletProviderLogo.setImageResource(mWalletSignup.getWalletProviderLogo());
        mMessage.setText(mWalletSignup.getWalletMessage());
        mMobileNumber.setText(mWalletSignup.getMobileNumber());
        mSubMessage.setText(mWalletSignup.getWalletSubMessage());
        mCancel.setOnClickListener(this);
        mOkay.setOnClickListener(this);
        mOkay.setTypeface(FontUtil.getFontBold(getContext()));
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this one listener, so each case matches the id of the view that was
        // clicked; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.cancelButtonTextView:
                mActionListener.onCancelSelected();
                break;
            case R.id.okayButtonTextView:
                // Loading starts before the listener is called, so both buttons already ignore
                // taps while the listener handles the slug; for example, a second tap on okay
                // during that time produces no second call.
                toggleLoadingState(true);
                mActionListener.onOkaySelected(mWalletSignup.getWalletSlug());
                break;
        }
    }

    /**
     * When load is true, the progress layout is shown and both buttons are disabled. When it is
     * false, the layout is hidden with GONE, so it takes up no space, and both buttons are enabled
     * again.
     */
    public void toggleLoadingState(boolean load) {
        if (load) {
            mProgressLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressLayout.setVisibility(View.GONE);
        }
        mOkay.setClickable(!load);
        mCancel.setClickable(!load);
    }
}
