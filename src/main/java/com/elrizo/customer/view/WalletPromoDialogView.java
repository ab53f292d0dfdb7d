/*
 * Shows a promotion dialog with a header image and a caller-supplied title, message and button
 * label, and forwards go-to-wallet and close taps to a nested ActionListener. The five-argument
 * constructor stores the texts and listener and then calls init, which inflates the layout, binds
 * the views and click methods, loads the header drawable with Picasso and applies the texts. The
 * attribute constructors also call init, but with the text fields still null.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrizo.customer.R;
import com.elrizo.customer.util.FontUtil;
import com.squareup.picasso.Picasso;

public class WalletPromoDialogView extends RelativeLayout {

    public interface ActionListener {
        void onGoToWalletSelected();
        void onCloseSelected();
    }

    @Bind(R.id.walletPromoHeader)
    ImageView mWalletPromoHeader;

    @Bind(R.id.walletTitle)
    TextView mWalletTitle;

    @Bind(R.id.walletMessage)
    TextView mWalletMessage;

    @Bind(R.id.goToWallet)
    TextView mGoToWallet;

    private String mWalletTitleText;
    private String mWalletMessageText;
    private String mButtonText;
    private ActionListener mActionListener;

    public WalletPromoDialogView(Context context, String walletTitle, String walletMessage, String buttonText, ActionListener actionListener){
        super(context);
        mWalletTitleText = walletTitle;
        mWalletMessageText = walletMessage;
        mButtonText = buttonText;
        mActionListener = actionListener;
        init();
    }

    public WalletPromoDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WalletPromoDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The binder's click listener on the goToWallet view calls this method by name, so the method
     * and the annotation must stay in step with that binding.
     */
    @OnClick(R.id.goToWallet)
    public void goToWallet(){
        mActionListener.onGoToWalletSelected();
    }

    /**
     * The close button has no field, so this method is the only code tied to it.
     */
    @OnClick(R.id.closeButton)
    public void closeDialog(){
        mActionListener.onCloseSelected();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_wallet_promo, this);
        ButterKnife.bind(this);
        // Picasso loads the drawable resource into the header image view and decodes it off the
        // main thread.
        Picasso.with(getContext()).load(R.drawable.bg_wallet_dialog).into(mWalletPromoHeader);
        // The bold font from FontUtil is applied only to the action button.
        mGoToWallet.setTypeface(FontUtil.getFontBold(getContext()));
        mGoToWallet.setText(mButtonText);
        mWalletTitle.setText(mWalletTitleText);
        mWalletMessage.setText(mWalletMessageText);
    }
}
