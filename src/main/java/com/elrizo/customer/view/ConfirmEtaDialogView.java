/*
 * A confirm dialog body showing an ETA with Yes and No buttons. Construction inflates the layout,
 * binds the views, bolds them, shows the ETA and routes button clicks to ActionListener.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class ConfirmEtaDialogView extends RelativeLayout implements View.OnClickListener{

    @Bind(R.id.noButtonTextView)
    TradeGothicTextView mNoButton;
    @Bind(R.id.yesButtonTextView)
    TradeGothicTextView mYesButton;
    @Bind(R.id.etaMinutes)
    TradeGothicTextView mEtaMinutes;

    private ActionListener mActionListener;
    private long mEta;

    public ConfirmEtaDialogView(Context context, long eta, ActionListener actionListener) {
        super(context);
        // Both fields must be set before init, which shows mEta.
        this.mEta = eta;
        this.mActionListener = actionListener;
        init();
    }

    /**
     * These constructors leave mEta at 0 and register no ActionListener.
     */
    public ConfirmEtaDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfirmEtaDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons register this class as their listener, so they are the only ids
        // dispatched here.
        switch (view.getId()) {
            case R.id.yesButtonTextView:
                mActionListener.onYesSelected();
                break;
            case R.id.noButtonTextView:
                mActionListener.onNoSelected();
                break;
        }
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_confirm_eta, this);
        ButterKnife.bind(this);

        // Keeps each view's existing typeface and adds bold on top of it.
        mEtaMinutes.setTypeface(mEtaMinutes.getTypeface(), Typeface.BOLD);
        mNoButton.setTypeface(mNoButton.getTypeface(), Typeface.BOLD);
        mYesButton.setTypeface(mYesButton.getTypeface(), Typeface.BOLD);

        // The raw number is shown, e.g. an eta of 5 displays "5".
        mEtaMinutes.setText(String.valueOf(mEta));

        mYesButton.setOnClickListener(this);
        mNoButton.setOnClickListener(this);
    }

    public interface ActionListener {
        void onYesSelected();
        void onNoSelected();
    }
}
