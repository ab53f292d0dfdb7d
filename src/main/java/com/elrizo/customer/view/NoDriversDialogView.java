/*
 * Builds a confirmation dialog body from the dialog_no_drivers layout and reports yes or no taps
 * to an ActionListener. Each constructor stores its arguments and then calls init. init inflates
 * the layout, binds the child views and bolds their text. It then shows either a single "okay"
 * button or yes and no buttons with a divider and sub-message.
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

public class NoDriversDialogView extends RelativeLayout implements View.OnClickListener {

    boolean isFromMainMap = false;
    @Bind(R.id.noButtonTextView)
    TradeGothicTextView mNoButton;
    @Bind(R.id.yesButtonTextView)
    TradeGothicTextView mYesButton;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.subMessageTextView)
    TradeGothicTextView mSubMeassage;
    @Bind(R.id.messageHeader)
    TradeGothicTextView mMessageHeader;
    private ActionListener mActionListener;


    public NoDriversDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoDriversDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NoDriversDialogView(Context context, ActionListener actionListener) {
        super(context);
        mActionListener = actionListener;
        init();
    }

    /**
     * isCalledFromHome must be assigned before init, because init reads isFromMainMap only once to
     * choose the layout. Changing the field later does not alter what is shown. A null Boolean
     * fails when it is unboxed here.
     */
    public NoDriversDialogView(Context context, ActionListener actionListener, Boolean isCalledFromHome) {
        super(context);
        mActionListener = actionListener;
        isFromMainMap = isCalledFromHome;
        init();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by view id; any other id is ignored.
        // In the main-map layout only the yes button is visible, so its "okay" press arrives as
        // onYesSelected.
        switch (v.getId()) {
            case R.id.noButtonTextView:
                mActionListener.onNoSelected();
                break;

            case R.id.yesButtonTextView:
                mActionListener.onYesSelected();
                break;
        }
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_no_drivers, this);
        // Binding must follow inflation, because the child views it looks up exist only once the
        // layout has been added to this view.
        ButterKnife.bind(this);

        // Passing the current typeface keeps its font family and only adds the bold style.
        mMessageHeader.setTypeface(mMessageHeader.getTypeface(), Typeface.BOLD);
        mSubMeassage.setTypeface(mSubMeassage.getTypeface(), Typeface.BOLD);

        mNoButton.setTypeface(mNoButton.getTypeface(), Typeface.BOLD);
        mYesButton.setTypeface(mYesButton.getTypeface(), Typeface.BOLD);
        // From the main map only a single "okay" button is shown
        if (isFromMainMap) {
            mYesButton.setText(getContext().getResources().getString(R.string.okay));
            mNoButton.setVisibility(GONE);
            divider.setVisibility(GONE);
            mSubMeassage.setVisibility(GONE);
        } else {
            mYesButton.setText(getContext().getResources().getString(R.string.yes));
            mNoButton.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            mSubMeassage.setVisibility(VISIBLE);
        }


        mYesButton.setOnClickListener(this);
        mNoButton.setOnClickListener(this);
    }

    public interface ActionListener {
        void onYesSelected();

        void onNoSelected();
    }
}
