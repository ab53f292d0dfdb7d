/*
 * Shows a yes/no panel and passes each tap to a listener supplied by the two-argument constructor.
 * Setup happens once in init: it inflates the layout into this view, binds the two labels,
 * attaches one click handler to each, then requests a redraw and a layout pass.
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

public class GiveFeedbackDialogView extends RelativeLayout {

    @Bind(R.id.yesButtonTextView)
    TextView yesButtonTextView;

    @Bind(R.id.noButtonTextView)
    TextView noButtonTextView;

    private GiveFeedbackDialogActionListener mGiveFeedbackDialogActionListener;

    public GiveFeedbackDialogView(Context context, GiveFeedbackDialogActionListener giveFeedbackDialogActionListener) {
        super(context);
        // Stored before init, so the panel is fully wired when construction ends; the handlers
        // read this field at tap time.
        mGiveFeedbackDialogActionListener = giveFeedbackDialogActionListener;
        init();
    }

    public GiveFeedbackDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiveFeedbackDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

        inflate(getContext(), R.layout.layout_dialog_give_feedback, this);
        ButterKnife.bind(this);

        // Yes and no map one-to-one to the listener's two callbacks, with no state kept between
        // taps.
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

    private void build(){
        invalidate();
        requestLayout();
    }

}
