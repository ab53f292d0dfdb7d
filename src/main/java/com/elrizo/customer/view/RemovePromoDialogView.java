/*
 * Shows a yes/no prompt for removing a promo and forwards the choice to an ActionListener. The
 * view itself is the click listener of both buttons. onClick picks the callback by the id of the
 * clicked view.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class RemovePromoDialogView extends RelativeLayout implements View.OnClickListener {
    public interface ActionListener {

        void onYesSelected();

        void onNoSelected();

    }

    @Bind(R.id.yesButtonTextView)
    TextView mYesButton;

    @Bind(R.id.noButtonTextView)
    TextView mNoButton;

    private ActionListener mActionListener;

    /**
     * The listener passed here receives both button callbacks. The constructors that take
     * attributes leave it unset.
     */
    public RemovePromoDialogView(Context context, ActionListener actionListener) {
        super(context);
        mActionListener = actionListener;
        init();
    }

    public RemovePromoDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemovePromoDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onClick(View view) {
        // A click from a view whose id matches neither button falls through the switch and calls
        // nothing.
        switch (view.getId()) {
            case R.id.noButtonTextView:
                mActionListener.onNoSelected();
                break;
            case R.id.yesButtonTextView:
                mActionListener.onYesSelected();
                break;
        }
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_remove_promo, this);
        ButterKnife.bind(this);

        // Keeps the yes button's current typeface and adds only the bold style to it.
        mYesButton.setTypeface(mYesButton.getTypeface(), Typeface.BOLD);
        mYesButton.setOnClickListener(this);
        mNoButton.setOnClickListener(this);
    }
}
