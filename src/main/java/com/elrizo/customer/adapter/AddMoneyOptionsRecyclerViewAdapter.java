/*
 * Shows a list of integer top-up amounts as selectable tiles and reports the tapped amount. Each
 * ViewHolder registers the adapter itself as the click listener on its background, so onClick
 * resets every visible tile through deselectItems, highlights the tapped one, stores its amount
 * and passes it on. setSelectedItem highlights a tile by matching its displayed text, and
 * getSelectedAmount returns the last tapped value. setOnItemClickListener must be called before
 * any tile is tapped.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

import java.util.List;

public class AddMoneyOptionsRecyclerViewAdapter extends RecyclerView.Adapter<AddMoneyOptionsRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Integer> mAddMoneyOptions;
    /**
     * Zero means no selection; onClick sets it and deselectItems clears it, while setSelectedItem
     * leaves it unchanged.
     */
    private int mSelectedAmount = 0;
    private OnItemClickListener mOnItemClickListener;

    public AddMoneyOptionsRecyclerViewAdapter(Context context, List<Integer> addMoneyOptions) {
        mContext = context;
        mAddMoneyOptions = addMoneyOptions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_add_money, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Shows the currency symbol followed by the amount, so 500 becomes the symbol plus "500";
        // setSelectedItem compares against this text.
        holder.addMoneyAmount.setText(mContext.getString(R.string.currency_symbol) + String.valueOf(mAddMoneyOptions.get(position)));
    }

    @Override
    public int getItemCount() {
        return mAddMoneyOptions.size();
    }

    /**
     * Walks the RecyclerView's attached children by index up to the item count, gives each the
     * plain background and regular text colour, then clears the stored amount.
     */
    public void deselectItems(RecyclerView recyclerView) {
        for (int i = 0; i < getItemCount(); i++) {
            View singleItem = recyclerView.getChildAt(i);
            ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(singleItem);
            holder.addMoneyItemBackground.setBackgroundResource(R.drawable.money_option_back);
            holder.addMoneyAmount.setTextColor(ContextCompat.getColor(mContext, R.color.text_regular));
        }
        mSelectedAmount = 0;
    }

    public void setSelectedItem(String amount, RecyclerView recyclerView) {
        if (!amount.isEmpty()) {
            // Adds the rupee sign when it is missing, so "500" becomes the sign plus "500" before
            // being compared with each tile's text, ignoring case.
            if (!amount.startsWith(mContext.getString(R.string.rupee_sign))) {
                amount = mContext.getString(R.string.rupee_sign) + amount;
            }
            for (int i = 0; i < getItemCount(); i++) {
                try {
                    View singleItem = recyclerView.getChildAt(i);
                    ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(singleItem);
                    if (holder.addMoneyAmount.getText().toString().equalsIgnoreCase(amount)) {
                        holder.addMoneyItemBackground.setBackgroundResource(R.drawable.money_option_back_selected);
                        holder.addMoneyAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
                    } else {
                        holder.addMoneyItemBackground.setBackgroundResource(R.drawable.money_option_back);
                        holder.addMoneyAmount.setTextColor(ContextCompat.getColor(mContext, R.color.text_regular));
                    }
                } catch(Exception e) {
                    Log.e("View Exception", "" + e.toString());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked background is cast straight from its parent to the RecyclerView, so it must
        // be the item's root view.
        RecyclerView rv = (RecyclerView) view.getParent();
        ViewHolder holder = (ViewHolder) rv.getChildViewHolder(view);
        // Resetting every tile first leaves only the tapped one highlighted.
        deselectItems(rv);
        holder.addMoneyItemBackground.setBackgroundResource(R.drawable.money_option_back_selected);
        holder.addMoneyAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
        mSelectedAmount = mAddMoneyOptions.get(rv.getChildLayoutPosition(view));
        // The amount is passed on as a decimal string, e.g. "500".
        mOnItemClickListener.onItemClick(String.valueOf(mSelectedAmount));
    }

    public int getSelectedAmount() {
        return mSelectedAmount;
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
            addMoneyItemBackground.setOnClickListener(AddMoneyOptionsRecyclerViewAdapter.this);
        }
    }
}
