/*
 * Lists wallet reason strings, one row each, with a separator between rows and none after the
 * last. The adapter handles no clicks; it only fills each recycled holder from the list by
 * position.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

public class WalletReasonRecyclerViewAdapter extends RecyclerView.Adapter<WalletReasonRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mReasons;

    public WalletReasonRecyclerViewAdapter(Context context, List<String> reasons) {
        this.mContext = context;
        this.mReasons = reasons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final View itemRow = LayoutInflater.from(mContext).inflate(R.layout.single_item_wallet_reason, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.reasonText.setText(mReasons.get(position));
        // With three reasons, positions 0 and 1 show the separator and position 2 hides it.
        if (position == mReasons.size()-1) {
            viewHolder.reasonSeparator.setVisibility(View.GONE);
        } else {
            // Reset to VISIBLE because a recycled holder may have been hidden while it held the
            // final row.
            viewHolder.reasonSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mReasons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.reasonText)
        TradeGothicTextView reasonText;

        @Bind(R.id.reasonSeparator)
        View reasonSeparator;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills reasonText and reasonSeparator before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
