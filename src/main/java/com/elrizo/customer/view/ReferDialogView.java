/*
 * Shows a refer dialog's title and message and reports which of its two buttons was pressed. Each
 * constructor runs init, which inflates the layout into this view and binds the fields. init then
 * fills the texts from the ReferDialog and attaches click handlers that forward taps to the
 * ReferDialogActionListener given to the constructor.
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
import com.elrizo.customer.listener.ReferDialogActionListener;
import com.elrizo.customer.model.rest.ReferDialog;

public class ReferDialogView extends RelativeLayout {

    @Bind(R.id.dialogTitle)
    TextView dialogTitle;

    @Bind(R.id.messageTextView)
    TextView messageTextView;

    @Bind(R.id.referButtonTextView)
    TextView referButtonTextView;

    @Bind(R.id.cancelButtonTextView)
    TextView cancelButtonTextView;

    private ReferDialogActionListener mReferDialogActionListener;

    private ReferDialog mReferDialog;

    /**
     * Both arguments are stored before init runs, because init reads the title and message from
     * the dialog and the click handlers call the listener.
     */
    public ReferDialogView(Context context, ReferDialog referDialog,
                           ReferDialogActionListener referDialogActionListener) {
        super(context);
        mReferDialog = referDialog;
        mReferDialogActionListener = referDialogActionListener;
        init();
    }

    public ReferDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_dialog_refer, this);
        // Binding has to follow inflation, because the fields are looked up among the children
        // that inflate just attached to this view.
        ButterKnife.bind(this);

        dialogTitle.setText(mReferDialog.getReferTitle());
        messageTextView.setText(mReferDialog.getReferMessage());

        referButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReferDialogActionListener.onOkButtonSelected();
            }
        });

        cancelButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReferDialogActionListener.onCancelButtonSelected();
            }
        });

        build();

    }

    /**
     * Marks the view for redraw and a new layout pass after init has changed its texts.
     */
    private void build(){
        invalidate();
        requestLayout();
    }

}
