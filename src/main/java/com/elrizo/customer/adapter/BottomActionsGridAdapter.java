/*
 * Lays out a grid of action items from a list of strings, picks each item's icon by a keyword in
 * its text, and hands the tapped item's string to the listener given to the constructor. Taps
 * reach the adapter's shared onClick, which ignores any tap within 500 ms of the last accepted
 * one.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

import java.util.List;

public class BottomActionsGridAdapter extends RecyclerView.Adapter<BottomActionsGridAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Starts at 0, so the first tap passes once the device has been up more than half a second.
     */
    private long mLastClickTime;
    private List<String> mItems;
    private OnItemClickListener mOnItemClickListener;


    public BottomActionsGridAdapter(Context context, List<String> items, OnItemClickListener onItemClickListener) {
        mContext = context;
        mItems = items;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BottomActionsGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRow = LayoutInflater.from(mContext).inflate(R.layout.single_item_bottom_action_grid, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Lowercasing makes the keyword match ignore case. Checks run in order, so "Fare help"
        // gets the fare icon, and text with no keyword leaves the icon unchanged.
        String currentItemText = mItems.get(position).toLowerCase();

        if (currentItemText.contains("fare"))
            holder.actionButtonIcon.setImageResource(R.drawable.ic_farechart);
        else if (currentItemText.contains("help"))
            holder.actionButtonIcon.setImageResource(R.drawable.ic_help);
        else if (currentItemText.contains("cancel"))
            holder.actionButtonIcon.setImageResource(R.drawable.ic_canceldrive);

        // The label shows the item text as given, not the lowercased copy.
        holder.actionButtonText.setText(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.actionButtonIcon)
        ImageView actionButtonIcon;

        @Bind(R.id.actionButtonText)
        TextView actionButtonText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(BottomActionsGridAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // elapsedRealtime counts time since boot, so changes to the wall clock don't affect the
        // 500 ms gap; dropped taps don't move mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        RecyclerView rv = (RecyclerView) v.getParent();
        int position = rv.getChildLayoutPosition(v);
        // The listener is called without a null check, so the constructor must be given a non-null
        // one.
        mOnItemClickListener.onItemClick(mItems.get(position));
    }


    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
