/*
 * Shows a delete-address confirmation. init inflates the layout, binds its views, tints the
 * spinner, bolds the delete text and wires both texts to the listener. Tapping delete shows the
 * progress overlay before notifying the listener, and nothing here hides it again. Only the first
 * constructor sets the listener; the inflation constructors leave it null.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.listener.DeleteAddressDialogActionListener;

public class DeleteAddressDialogView extends RelativeLayout {

    @Bind(R.id.deleteButtonTextView) TextView deleteButton;
    @Bind(R.id.cancelButtonTextView) TextView cancelButton;
    @Bind(R.id.progressLayout) RelativeLayout progressLayout;
    @Bind(R.id.progressDelete) ProgressBar progressDelete;

    private DeleteAddressDialogActionListener mDeleteAddressDialogActionListener;

    public DeleteAddressDialogView(Context context, DeleteAddressDialogActionListener deleteAddressDialogActionListener) {
        super(context);
        this.mDeleteAddressDialogActionListener = deleteAddressDialogActionListener;
        init();
    }

    public DeleteAddressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteAddressDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_delete_address, this);
        ButterKnife.bind(this);
        // SRC_IN keeps the spinner's shape and replaces its colour with colorProgress.
        progressDelete.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), android
                .graphics.PorterDuff.Mode.SRC_IN);
        // Keeps the current typeface family and only adds bold.
        deleteButton.setTypeface(deleteButton.getTypeface(), Typeface.BOLD);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                mDeleteAddressDialogActionListener.onDeleteSelected();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteAddressDialogActionListener.onCancelSelected();
            }
        });
        build();
    }

    /**
     * Requests a redraw and a new layout pass once setup is done.
     */
    public void build() {
        invalidate();
        requestLayout();
    }
}
