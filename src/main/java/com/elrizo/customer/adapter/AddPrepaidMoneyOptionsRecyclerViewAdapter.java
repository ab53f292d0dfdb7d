/*
 * Shows a list of integer top-up amounts as round tiles and reports each tap. Each ViewHolder
 * registers the adapter as the click listener on its background; onClick maps the tapped view's
 * layout position back to the amount list, stores that amount and passes it to the listener as a
 * string, without restyling any tile.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

import java.util.List;

public class AddPrepaidMoneyOptionsRecyclerViewAdapter extends RecyclerView.Adapter<AddPrepaidMoneyOptionsRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Integer> mAddMoneyOptions;
    /**
     * Holds the last tapped amount, 0 until the first tap.
     */
    private int mSelectedAmount = 0;
    private OnItemClickListener mOnItemClickListener;

    public AddPrepaidMoneyOptionsRecyclerViewAdapter(Context context, List<Integer> addMoneyOptions) {
        mContext = context;
        mAddMoneyOptions = addMoneyOptions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_add_money_round, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Prefixes a plus sign, so 200 shows as "+" then the currency symbol then "200".
        holder.addMoneyAmount.setText("+" + mContext.getString(R.string.currency_symbol) + String
                .valueOf(mAddMoneyOptions.get(position)));
    }

    @Override
    public int getItemCount() {
        return mAddMoneyOptions.size();
    }

    @Override
    public void onClick(View view) {
        // The background must be the item's root view for this cast to the RecyclerView to hold.
        RecyclerView rv = (RecyclerView) view.getParent();
        mSelectedAmount = mAddMoneyOptions.get(rv.getChildLayoutPosition(view));
        // setOnItemClickListener must have been called before the first tap.
        mOnItemClickListener.onItemClick(String.valueOf(mSelectedAmount));
    }

    public interface OnItemClickListener {
        void onItemClick(String itemId);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.addMoneyAmount)
        TextView addMoneyAmount;
        @Bind(R.id.addMoneyItemBackground)
        RelativeLayout addMoneyItemBackground;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One listener instance serves every holder, which is why onClick works out the
            // position from the clicked view.
            addMoneyItemBackground.setOnClickListener(AddPrepaidMoneyOptionsRecyclerViewAdapter.this);
        }
    }
}
