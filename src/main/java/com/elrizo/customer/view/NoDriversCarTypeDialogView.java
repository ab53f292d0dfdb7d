/*
 * Dialog body that shows a car type name with a header and yes and no buttons, and reports the
 * choice to an ActionListener. The three-argument constructor stores the car type and listener
 * before init runs. init then inflates the layout, binds the views, makes all four texts bold,
 * fills in the car type and wires each button's clicks to the matching listener method.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.jakewharton.rxbinding.view.RxView;

public class NoDriversCarTypeDialogView extends RelativeLayout {
    @Bind(R.id.messageHeader)
    TradeGothicTextView mMessageHeader;

    @Bind(R.id.carType)
    TradeGothicTextView mCarTypeText;

    @Bind(R.id.yesButtonTextView)
    TradeGothicTextView mYesButton;

    @Bind(R.id.noButtonTextView)
    TradeGothicTextView mNoButton;

    private String mCarType;

    private ActionListener mActionListener;

    /**
     * Both fields must be set before init, because init shows the car type and the click handlers
     * call the listener.
     */
    public NoDriversCarTypeDialogView(Context context, String carType, ActionListener actionListener) {
        super(context);
        mCarType = carType;
        mActionListener = actionListener;
        init();
    }

    public NoDriversCarTypeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoDriversCarTypeDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_no_drivers_car_type, this);
        ButterKnife.bind(this);

        // Passing the current typeface keeps its font family and only adds the bold style.
        mMessageHeader.setTypeface(mMessageHeader.getTypeface(), Typeface.BOLD);

        mCarTypeText.setTypeface(mCarTypeText.getTypeface(), Typeface.BOLD);

        mNoButton.setTypeface(mNoButton.getTypeface(), Typeface.BOLD);

        mYesButton.setTypeface(mYesButton.getTypeface(), Typeface.BOLD);

        mCarTypeText.setText(mCarType);

        // Each click on a button calls its listener method once.
        RxView.clicks(mYesButton).subscribe(aVoid -> mActionListener.onYesSelected());
        RxView.clicks(mNoButton).subscribe(aVoid -> mActionListener.onNoSelected());
    }

    public interface ActionListener {
        void onYesSelected();

        void onNoSelected();
    }
}
