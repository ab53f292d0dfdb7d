/*
 * Shows a delete-payment confirmation: init inflates the layout, binds the two texts and forwards
 * each tap straight to the listener, with no loading state of its own.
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
import com.elrizo.customer.listener.DeletePaymentDialogActionListener;

public class DeletePaymentDialogView extends RelativeLayout {

    @Bind(R.id.deleteButtonTextView) TextView deleteButton;
    @Bind(R.id.cancelButtonTextView) TextView cancelButton;

    /**
     * Set only by the first constructor; the inflation constructors leave it null.
     */
    private DeletePaymentDialogActionListener mDeletePaymentDialogActionListener;

    public DeletePaymentDialogView(Context context, DeletePaymentDialogActionListener deletePaymentDialogActionListener) {
        super(context);
        this.mDeletePaymentDialogActionListener = deletePaymentDialogActionListener;
        init();
    }

    public DeletePaymentDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeletePaymentDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_delete_payment, this);
        ButterKnife.bind(this);
        // The handler reads the listener field at tap time, so its value then is the one notified.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePaymentDialogActionListener.onDeleteSelected();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePaymentDialogActionListener.onCancelSelected();
            }
        });
        build();
    }

    /**
     * Requests a redraw and a new layout pass once the listener wiring is done.
     */
    public void build() {
        invalidate();
        requestLayout();
    }
}
