/*
 * Builds a two-button dialog body inside this RelativeLayout and forwards taps on those buttons to
 * a TurnOnLocationDialogActionListener as onTurnOnSelected or onCloseSelected. Every constructor
 * ends in init, which inflates the layout, binds the button fields, wires both click handlers and
 * then requests a redraw and relayout. Only the constructor that takes a listener stores one.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.listener.TurnOnLocationDialogActionListener;

public class TurnOnLocationDialogView extends RelativeLayout {

    @Bind(R.id.turnOnButtonTextView)
    TextView turnOnButton;

    @Bind(R.id.closeButtonTextView)
    TextView closeButton;

    private TurnOnLocationDialogActionListener mTurnOnLocationDialogActionListener;

    public TurnOnLocationDialogView(Context context, TurnOnLocationDialogActionListener turnOnLocationDialogActionListener) {
        super(context);
        mTurnOnLocationDialogActionListener = turnOnLocationDialogActionListener;
        init();
    }

    public TurnOnLocationDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TurnOnLocationDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Inflation must come before ButterKnife.bind, because binding searches for the button ids
        // among the children this call attaches to this view.
        inflate(getContext(), R.layout.layout_dialog_turn_on_location, this);
        ButterKnife.bind(this);

        turnOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time rather than when the handler is wired,
                // so whatever it holds at that moment receives the call.
                mTurnOnLocationDialogActionListener.onTurnOnSelected();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTurnOnLocationDialogActionListener.onCloseSelected();
            }
        });

        build();
    }

    /**
     * Public and also called at the end of init; invalidate schedules a redraw, and requestLayout
     * schedules a new measure and layout pass for the newly inflated children.
     */
    public void build() {
        invalidate();
        requestLayout();
    }
}
