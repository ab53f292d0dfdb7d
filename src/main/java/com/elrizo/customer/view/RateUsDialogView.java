/*
 * Builds the rate-us dialog, with Yes and No text views that forward their clicks to a
 * GiveFeedbackDialogActionListener as onYesSelected and onNoSelected. Every constructor runs init,
 * which inflates the layout, binds the views, attaches both handlers and then asks for a redraw
 * and a relayout.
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
import com.elrizo.customer.listener.GiveFeedbackDialogActionListener;

public class RateUsDialogView extends RelativeLayout {
    @Bind(R.id.yesButtonTextView)
    TextView yesButtonTextView;

    @Bind(R.id.noButtonTextView)
    TextView noButtonTextView;

    private GiveFeedbackDialogActionListener mGiveFeedbackDialogActionListener;

    public RateUsDialogView(Context context, GiveFeedbackDialogActionListener giveFeedbackDialogActionListener) {
        super(context);
        mGiveFeedbackDialogActionListener = giveFeedbackDialogActionListener;
        init();
    }

    public RateUsDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RateUsDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_dialog_rate_us, this);
        // Binding must follow inflation, because it looks up yesButtonTextView and
        // noButtonTextView among the views just added.
        ButterKnife.bind(this);
        yesButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mGiveFeedbackDialogActionListener.onYesSelected();
            }
        });
        noButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mGiveFeedbackDialogActionListener.onNoSelected();
            }
        });
        build();
    }

    /**
     * Marks the view for redraw and requests a new layout pass once the inflated children are in
     * place.
     */
    private void build() {
        invalidate();
        requestLayout();
    }

}
