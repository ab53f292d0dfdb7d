/*
 * Shows an update prompt whose title, message and negative-button label come from an UpdateDialog
 * model, and forwards yes and no taps to an UpdateDialogActionListener. The three-argument
 * constructor stores the model and listener and then calls init, which inflates the layout, binds
 * the views, fills in the text, wires the clicks and refreshes the layout. The AttributeSet
 * constructors also run init, but they set no model or listener.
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
import com.elrizo.customer.listener.UpdateDialogActionListener;
import com.elrizo.customer.model.rest.UpdateDialog;

public class UpdateDialogView extends RelativeLayout {

    @Bind(R.id.dialogTitle)
    TextView dialogTitle;

    @Bind(R.id.messageTextView)
    TextView messageTextView;

    @Bind(R.id.yesButtonTextView)
    TextView yesButtonTextView;

    @Bind(R.id.noButtonTextView)
    TextView noButtonTextView;

    private UpdateDialog mUpdateDialog;

    private UpdateDialogActionListener mUpdateDialogActionListener;

    /**
     * Both fields are assigned before init because init reads mUpdateDialog straight away to fill
     * the text views.
     */
    public UpdateDialogView(Context context, UpdateDialog updateDialog, UpdateDialogActionListener updateDialogActionListener) {
        super(context);
        mUpdateDialog = updateDialog;
        mUpdateDialogActionListener = updateDialogActionListener;
        init();
    }

    public UpdateDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdateDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_dialog_update, this);
        ButterKnife.bind(this);

        dialogTitle.setText(mUpdateDialog.getUpdateDialogTitle());

        messageTextView.setText(mUpdateDialog.getUpdateDialogMessage());

        // Only the negative button's label comes from the model; the positive button keeps
        // whatever text the layout gives it.
        noButtonTextView.setText(mUpdateDialog.getUpdateNegativeButtonText());

        noButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialogActionListener.onNoButtonSelected();
            }
        });

        yesButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateDialogActionListener.onYesButtonSelected();
            }
        });

        build();
    }

    /**
     * Runs after the texts are set, so the redraw and relayout take their new sizes into account.
     */
    private void build(){
        invalidate();
        requestLayout();
    }
}
