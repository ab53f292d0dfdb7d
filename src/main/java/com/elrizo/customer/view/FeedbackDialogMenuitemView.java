/*
 * Builds a yes/no panel: it inflates its layout, shows an optional title, and forwards the two
 * button taps to a listener passed in by the three-argument constructor.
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
import com.elrizo.customer.listener.CancelFeedbackDialogListner;

public class FeedbackDialogMenuitemView extends RelativeLayout {

    @Bind(R.id.deleteButtonTextView)TextView yesButton;
    @Bind(R.id.cancelButtonTextView)TextView noButton;
    @Bind(R.id.title)TextView title;
    /**
     * An empty value keeps the layout's own title text; init replaces the title only when this is
     * non-empty.
     */
    String titleStr = "";
    private CancelFeedbackDialogListner mCancelFeedbackDialogListner;

    public FeedbackDialogMenuitemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackDialogMenuitemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public FeedbackDialogMenuitemView(Context context,String title,CancelFeedbackDialogListner cancelFeedbackDialogListner) {
        super(context);
        // The title must be assigned before init, which reads it once to fill the title label.
        this.mCancelFeedbackDialogListner = cancelFeedbackDialogListner;
        titleStr = title;
        init();

    }

    public void init(){

        inflate(getContext(), R.layout.feedback_menuitem_view, this);
        ButterKnife.bind(this);

        if(!titleStr.equalsIgnoreCase("")) {
            title.setText(titleStr);
        }
        // Keeps the current font family and only adds bold weight.
        yesButton.setTypeface(yesButton.getTypeface(), Typeface.BOLD);
        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, not at setup.
                mCancelFeedbackDialogListner.onyesSelected();
            }
        });

        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelFeedbackDialogListner.onNoSelected();
            }
        });
        build();
    }


    /**
     * Asks for a fresh draw and layout pass after the content has changed.
     */
    public void build(){
        invalidate();
        requestLayout();
    }
}
