/*
 * Shows a title and message taken from a DisplayMessage, with a single OK button whose press goes
 * to a DisplayMessageDialogActionListener. The content is set during construction. init inflates
 * the layout, binds the three text views, copies the title and message text into them, hooks up
 * the OK button, and then requests a redraw and a new layout pass.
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
import com.elrizo.customer.listener.DisplayMessageDialogActionListener;
import com.elrizo.customer.model.rest.DisplayMessage;

public class DisplayMessageDialogView extends RelativeLayout {
    @Bind(R.id.messageTextView)
    TextView messageTextView;

    @Bind(R.id.okButtonTextView)
    TextView okButtonTextView;

    @Bind(R.id.dialogTitle)
    TextView dialogTitleTextView;

    private DisplayMessageDialogActionListener mDisplayMessageDialogActionListener;
    private DisplayMessage mDisplayMessage;

    /**
     * The message and listener must be stored before init, because init reads mDisplayMessage at
     * once and the OK handler later reads the listener field.
     */
    public DisplayMessageDialogView(Context context, DisplayMessage displayMessage, DisplayMessageDialogActionListener displayMessageDialogActionListener) {
        super(context);
        mDisplayMessage = displayMessage;
        mDisplayMessageDialogActionListener = displayMessageDialogActionListener;
        init();
    }

    public DisplayMessageDialogView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DisplayMessageDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_dialog_display_message, this);
        ButterKnife.bind(this);
        // The texts are copied once here; no other method in this class sets them.
        dialogTitleTextView.setText(mDisplayMessage.getDisplayTitle());
        messageTextView.setText(mDisplayMessage.getDisplayMessageText());
        okButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the listener notified is whichever one the
                // field holds when OK is pressed.
                mDisplayMessageDialogActionListener.onOkSelected();
            }
        });
        build();
    }

    /**
     * invalidate schedules a redraw and requestLayout a new measure and layout pass, so the view
     * is sized for the texts it has just been given.
     */
    private void build() {
        invalidate();
        requestLayout();
    }

}
