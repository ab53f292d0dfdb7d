/*
 * Shows a yes/no prompt for replacing an address and forwards each button tap to the
 * ActionListener given to the constructor. init inflates and binds the layout, gives the yes
 * button a bold font from FontUtil and attaches one click handler to each button.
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
import com.elrizo.customer.util.FontUtil;

public class ReplaceAddressDialogView extends RelativeLayout {

    public interface ActionListener {
        void onNoPressed();

        void onYesPressed();
    }

    @Bind(R.id.yesButtonTextView)
    TextView yesButton;

    @Bind(R.id.noButtonTextView)
    TextView noButton;

    private ActionListener mActionListener;

    /**
     * The listener is stored before init, whose click handlers read it on each tap.
     */
    public ReplaceAddressDialogView(Context context, ActionListener actionListener) {
        super(context);
        mActionListener = actionListener;
        init();
    }

    public ReplaceAddressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReplaceAddressDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_replace_address, this);
        ButterKnife.bind(this);

        // Only the yes button gets the bold font from FontUtil; the no button keeps the font set
        // by the layout.
        yesButton.setTypeface(FontUtil.getFontBold(getContext()));

        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onNoPressed();
            }
        });

        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onYesPressed();
            }
        });
    }

}
