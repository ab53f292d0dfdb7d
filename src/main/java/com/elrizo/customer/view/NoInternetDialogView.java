/*
 * Shows the dialog_no_internet layout with one bold button and forwards its taps to an
 * ActionListener's onOpenSettingsPressed. init inflates the layout, binds the button and then
 * subscribes to its clicks. The button field must therefore be bound before the subscription is
 * made.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class NoInternetDialogView extends RelativeLayout {

    @Bind(R.id.openSettingsButton)
    TradeGothicTextView mOpenSettingsButton;
    private ActionListener mActionListener;

    public NoInternetDialogView(Context context, ActionListener actionListener) {
        super(context);
        mActionListener = actionListener;
        init();
    }

    public NoInternetDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoInternetDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_no_internet, this);
        ButterKnife.bind(this);

        mOpenSettingsButton.setTypeface(mOpenSettingsButton.getTypeface(), Typeface.BOLD);

        // Ignore repeated taps within 500 ms
        RxView.clicks(mOpenSettingsButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(click -> {
                    mActionListener.onOpenSettingsPressed();
                });
    }

    public interface ActionListener {
        void onOpenSettingsPressed();
    }


}
