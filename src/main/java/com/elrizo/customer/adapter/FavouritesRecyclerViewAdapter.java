/*
 * Feeds a RecyclerView with one row per Favourite, showing an icon chosen by address type, the
 * name, the address and a divider. Each ViewHolder binds its views through ButterKnife and
 * registers the adapter itself as the row's click listener, so every row shares one onClick. That
 * method throttles clicks with a timestamp shared across all rows. It then finds the clicked row's
 * position in its parent RecyclerView and hands the matching Favourite to the listener given to
 * the constructor.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.Favourite;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

public class FavouritesRecyclerViewAdapter extends RecyclerView.Adapter<FavouritesRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Favourite> mFavourites;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at construction time, so a click within 300 ms of creating the adapter is also
     * ignored.
     */
    private long lastClickTime = System.currentTimeMillis();


    public FavouritesRecyclerViewAdapter(Context context, List<Favourite> favourites, OnItemClickListener onItemClickListener) {
        mContext = context;
        mFavourites = favourites;
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_favourite, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Matching here is case-sensitive: "Home" falls through to the default recent-location
        // icon.
        switch (mFavourites.get(position).getAddressType()) {
            case "home":
                viewHolder.favouriteTypeIcon.setImageResource(R.drawable.ic_home);
                break;
            case "work":
                viewHolder.favouriteTypeIcon.setImageResource(R.drawable.ic_work);
                break;
            default:
                viewHolder.favouriteTypeIcon.setImageResource(R.drawable.ic_recentloc);
                break;
        }

        viewHolder.favouriteLabel.setText(mFavourites.get(position).getAddressName());
        viewHolder.favouriteAddress.setText(mFavourites.get(position).getAddress());

        // The last row hides its divider; visibility is set both ways because holders are
        // recycled.
        if (position == (mFavourites.size() - 1)) viewHolder.divider.setVisibility(View.GONE);
        else viewHolder.divider.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return mFavourites.size();
    }

    @Override
    public void onClick(View v) {

        // Ignore clicks that follow the previous one too closely
        long now = System.currentTimeMillis();
        // The gap is measured across all rows: a tap on row 2 that comes 100 ms after a handled
        // tap on row 5 is dropped.
        if ( now - lastClickTime < ViewHolder.CLICK_TIME_INTERVAL ) {
            return;
        }
        lastClickTime = now;

        // The clicked view is the row itself, a direct child of the RecyclerView, and
        // getChildLayoutPosition maps it back to an adapter index.
        RecyclerView recyclerView = (RecyclerView) v.getParent();
        int itemPosition = recyclerView.getChildLayoutPosition(v);
        // With a null listener, a click still passes the throttle and records its time but has no
        // further effect.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mFavourites.get(itemPosition));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Favourite favourite);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Minimum gap in milliseconds between two handled clicks.
         */
        private static final long CLICK_TIME_INTERVAL = 300;

        @Bind(R.id.favouriteTypeIcon)
        ImageView favouriteTypeIcon;

        @Bind(R.id.favouriteLabel)
        TradeGothicTextView favouriteLabel;

        @Bind(R.id.favouriteAddress)
        TradeGothicTextView favouriteAddress;

        @Bind(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inner class reaches the outer adapter instance, so all holders share its click
            // handler and throttle state.
            itemView.setOnClickListener(FavouritesRecyclerViewAdapter.this);
        }

    }
}
