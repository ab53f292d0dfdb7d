/*
 * Shows a yes/no confirmation for deleting a prepaid payment and passes the choice to an
 * ActionListener. Each constructor calls init, which inflates the dialog layout, binds the two
 * buttons and the progress layout, and makes this view the click handler of both buttons. onClick
 * then routes by view id. A yes press shows the progress layout and disables both buttons before
 * notifying the listener, while a no press only notifies.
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

public class DeletePrepaidPaymentDialogView extends RelativeLayout implements View.OnClickListener {

    private ActionListener mActionListener;

    @Bind(R.id.noButtonTextView)
    TradeGothicTextView mNoButton;

    @Bind(R.id.yesButtonTextView)
    TradeGothicTextView mYesButton;

    @Bind(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    /**
     * Only this constructor stores a listener to receive the two choices; the other constructors
     * keep none.
     */
    public DeletePrepaidPaymentDialogView(Context context, ActionListener actionListener) {
        super(context);
        mActionListener = actionListener;
        init();
    }

    public DeletePrepaidPaymentDialogView(Context context,
                                          AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeletePrepaidPaymentDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesButtonTextView: {
                // Nothing in this class re-enables the buttons or hides the progress layout again,
                // so a single yes press locks the dialog for its lifetime.
                mProgressLayout.setVisibility(VISIBLE);
                mYesButton.setClickable(false);
                mNoButton.setClickable(false);
                mActionListener.onYesSelected();
                break;
            }
            case R.id.noButtonTextView: {
                mActionListener.onNoSelected();
                break;
            }
        }
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_delete_payment, this);
        // Binding must follow inflate, because the bound ids exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);
        // Re-applies the button's current typeface with bold style, so the font family is kept.
        mYesButton.setTypeface(mYesButton.getTypeface(), Typeface.BOLD);
        mYesButton.setOnClickListener(this);

        mNoButton.setOnClickListener(this);
    }

    public interface ActionListener {
        void onYesSelected();

        void onNoSelected();
    }
}
