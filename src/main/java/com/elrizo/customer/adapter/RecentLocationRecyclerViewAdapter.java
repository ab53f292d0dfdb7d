/*
 * Shows recent locations as rows, each split into a header line and the rest of the address, and
 * passes a tapped row's location to a listener. Each holder registers the adapter itself as its
 * row's click listener, so every row shares one onClick and one lastClickTime for debouncing. The
 * list is held by reference, and positions index straight into it.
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
import com.elrizo.customer.model.RecentLocation;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

public class RecentLocationRecyclerViewAdapter extends RecyclerView.Adapter<RecentLocationRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<RecentLocation> mRecentLocationList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at construction time, so a tap within the first second after the adapter is built is
     * also ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    public RecentLocationRecyclerViewAdapter(Context context, List<RecentLocation> recentLocationList, OnItemClickListener onItemClickListener) {
        mContext = context;
        mRecentLocationList = recentLocationList;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecentLocationRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final View itemRow = LayoutInflater.from(mContext).inflate(R.layout.single_item_recent, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(RecentLocationRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        RecentLocation recentAddress = mRecentLocationList.get(position);

        // With a null address neither text view is set, so a recycled holder keeps the text it
        // last showed.
        if (recentAddress.getAddress() != null) {
            // A limit of 2 splits at the first comma only: "12 Main St, Springfield, IL" gives
            // header "12 Main St" and address "Springfield, IL"; with no comma the whole string
            // becomes the header.
            String splitAddress[] = recentAddress.getAddress().split(",",2);
            if (splitAddress.length > 0) {
                viewHolder.recentHeader.setText(splitAddress[0]);
                if (splitAddress.length > 1) {
                    viewHolder.recentAddress.setText(splitAddress[1].trim());
                } else {
                    viewHolder.recentAddress.setText("");
                }
            }
        }

        // Only the last row hides its divider; VISIBLE is set otherwise because a recycled holder
        // may have been hidden while it held a former last row.
        if (position == mRecentLocationList.size()-1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
             viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mRecentLocationList.size();
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within a second
        if (now - lastClickTime < ViewHolder.CLICK_TIME_INTERVAL) {
          return;
        }
        lastClickTime = now;
        // The tapped row's direct parent is cast to RecyclerView, and getChildLayoutPosition maps
        // the row back to its index in the list.
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        int itemPosition = recyclerView.getChildLayoutPosition(view);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(mRecentLocationList.get(itemPosition));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One second in milliseconds, read by the adapter's onClick.
         */
        private static final long CLICK_TIME_INTERVAL = 1000;

        @Bind(R.id.recentHeader)
        TradeGothicTextView recentHeader;

        @Bind(R.id.recentAddress)
        TradeGothicTextView recentAddress;

        @Bind(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Refers to the outer adapter instance, which is why ViewHolder is an inner class
            // rather than static.
            itemView.setOnClickListener(RecentLocationRecyclerViewAdapter.this);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(RecentLocation recentAddress);
    }
}
