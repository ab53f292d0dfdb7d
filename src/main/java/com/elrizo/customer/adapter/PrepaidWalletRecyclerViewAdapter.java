/*
 * Shows prepaid wallets in a RecyclerView, one row per wallet with its logo, title, an optional
 * first-offer promo line and a divider that is hidden under the last row. The adapter is the click
 * listener of every row: it works out the clicked position from the parent RecyclerView and passes
 * that wallet to the listener given in the constructor. The update methods change the wallet
 * objects in the shared list but send no change notification.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.wallet.PrepaidWallet;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.view.TradeGothicTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.List;

public class PrepaidWalletRecyclerViewAdapter extends RecyclerView.Adapter<PrepaidWalletRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Wallet key strings; this class does not compare against them.
     */
    public static final String WALLET_PAYTM = "paytm";
    public static final String WALLET_MOBIKWIK = "mobikwik";
    public static final String WALLET_FREECHARGE = "freecharge";
    public static final String CASH = "cash";
    public static final String WALLET_PAYU = "payu";
    private Context mContext;
    private List<PrepaidWallet> mPrepaidWallets;
    private OnItemClickListener mOnItemClickListener;

    public PrepaidWalletRecyclerViewAdapter(Context context, List<PrepaidWallet> prepaidWallets, OnItemClickListener onItemClickListener) {
        mContext = context;
        mPrepaidWallets = prepaidWallets;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params from the
        // row XML and lets the RecyclerView attach the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.single_item_prepaid_wallet, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PrepaidWallet prepaidWallet = mPrepaidWallets.get(position);
        holder.walletIcon.setImageResource(prepaidWallet.getPaymentLogo());
        holder.walletTitle.setText(prepaidWallet.getPaymentTitle());

        // The low balance alert is hidden on every bind; this method never shows it.
        holder.lowBalanceAlert.setVisibility(View.INVISIBLE);

        // The promo shows only when there is a non-null first offer whose description is not
        // empty; a null description here would throw.
        if (prepaidWallet.getOffers() != null && !prepaidWallet.getOffers().isEmpty() && prepaidWallet.getOffers().get(0) != null && !prepaidWallet.getOffers().get(0).getDescription().isEmpty()) {
            holder.walletPromoLayout.setVisibility(View.VISIBLE);
            holder.walletPromoDetails.setText(prepaidWallet.getOffers().get(0).getDescription());
            holder.walletPromoDetails.setTypeface(FontUtil.getFont(mContext));
        } else {
            holder.walletPromoLayout.setVisibility(View.GONE);
        }

        // The progress dots are started on every bind, and the balance text is not set in this
        // method.
        holder.progressDots.showNow();

        // With three wallets, only position 2 hides its divider.
        if (position == mPrepaidWallets.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mPrepaidWallets.size();
    }

    /**
     * Assumes the clicked view is a direct child of the RecyclerView, which holds because each
     * row's item view gets this listener.
     */
    @Override
    public void onClick(View v) {

        RecyclerView recyclerView = (RecyclerView) v.getParent();
        int currentPosition = recyclerView.getChildLayoutPosition(v);
        PrepaidWallet selectedWallet = mPrepaidWallets.get(currentPosition);

        mOnItemClickListener.onItemClick(selectedWallet);
    }

    /**
     * These setters change only the model; the row changes on screen only after the caller
     * notifies the adapter and the row is rebound.
     */
    public void updateWalletLinkedStatus(int walletPosition, boolean isLinked) {
        mPrepaidWallets.get(walletPosition).setAdded(isLinked);
    }

    public void updateWalletBalance(int walletPosition, double balance) {
        mPrepaidWallets.get(walletPosition).setPaymentBalance(balance);
    }

    public void updateIsLowBalanceStatus(int walletPosition, boolean isLowBalance) {
        mPrepaidWallets.get(walletPosition).setLowBalance(isLowBalance);
    }

    public interface OnItemClickListener {
        void onItemClick(PrepaidWallet prepaidWallet);
    }

    /**
     * An inner (non-static) class, so each holder can register its adapter as the row's click
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.walletIcon)
        ImageView walletIcon;

        @Bind(R.id.walletTitle)
        public TradeGothicTextView walletTitle;

        @Bind(R.id.walletBalance)
        public TradeGothicTextView walletBalance;

        @Bind(R.id.lowBalanceAlert)
        public TextView lowBalanceAlert;

        @Bind(R.id.nextArrow)
        public ImageView nextArrow;

        @Bind(R.id.walletPromoLayout)
        LinearLayout walletPromoLayout;

        @Bind(R.id.walletPromoDetails)
        TextView walletPromoDetails;

        @Bind(R.id.divider)
        View divider;

        @Bind(R.id.progressDots)
        public DilatingDotsProgressBar progressDots;

        @Bind(R.id.walletBalanceArea)
        public RelativeLayout walletBalanceArea;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(PrepaidWalletRecyclerViewAdapter.this);
        }
    }
}
