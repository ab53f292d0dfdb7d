/*
 * Lets the user edit feedback text and return it through a listener, using either the done button
 * or the keyboard's done action. The three-argument constructor stores the current text and the
 * listener before init, which pre-fills the field from that text.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.listener.FeedbackDialogActionListener;

public class FeedbackDialogView extends RelativeLayout {


    @Bind(R.id.feedbackEditText)public EditText feedbackEditText;
    @Bind(R.id.doneButton)public TextView doneButton;

    private String mCurrentFeedback;

    private FeedbackDialogActionListener mFeedbackDialogActionListener;

    public FeedbackDialogView(Context context, String currentFeedback, FeedbackDialogActionListener feedbackDialogActionListener){
        super(context);
        mCurrentFeedback = currentFeedback;
        mFeedbackDialogActionListener = feedbackDialogActionListener;
        init();

    }
    public FeedbackDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){

        inflate(getContext(), R.layout.layout_dialog_feedback, this);
        ButterKnife.bind(this);
        // When the current text equals this string resource, ignoring case, the field keeps its
        // layout content and the current text is not shown.
        if(!mCurrentFeedback.equalsIgnoreCase(getContext().getString(R.string.feedback))) {
            feedbackEditText.setText(mCurrentFeedback);
        }
        // Caps the visible height at ten lines and wraps text instead of scrolling sideways, so
        // long feedback grows downward.
        feedbackEditText.setMaxLines(10);
        feedbackEditText.setHorizontallyScrolling(false);
        // Puts the cursor after any pre-filled text.
        feedbackEditText.setSelection(feedbackEditText.getText().length());
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the text as typed, untrimmed and possibly empty.
                String givenFeedback = feedbackEditText.getText().toString();
                mFeedbackDialogActionListener.onFeedbackGiven(givenFeedback);
            }
        });


        feedbackEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the done action is consumed, and it is routed through the button's click,
                // so both paths send the same text. Other actions return false and get default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doneButton.performClick();
                    handled = true;
                }
                return handled;
            }
        });


        build();
    }

    public void build(){
        invalidate();
        requestLayout();
    }
}
