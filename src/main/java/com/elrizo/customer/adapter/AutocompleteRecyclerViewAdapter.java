/*
 * Lists autocomplete address suggestions and reports the one tapped. Binding splits each
 * description at its first comma into a header line and a detail line, and hides the divider under
 * the last row. Each ViewHolder makes the adapter the click listener of its whole item view, and
 * onClick drops taps arriving less than one second after the last accepted tap before looking up
 * the address by layout position.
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
import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

public class AutocompleteRecyclerViewAdapter extends RecyclerView.Adapter<AutocompleteRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<AutoCompleteAddress> mAutoCompleteAddressList;
    /**
     * Starting at construction time means taps within the first second after the adapter is
     * created are also ignored.
     */
    private long lastClickTime = System.currentTimeMillis();

    public AutocompleteRecyclerViewAdapter(Context context, List<AutoCompleteAddress> autoCompleteAddressList,
                                           OnItemClickListener onItemClickListener) {
        mContext = context;
        mAutoCompleteAddressList = autoCompleteAddressList;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_autocomplete, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AutoCompleteAddress autoCompleteAddress = mAutoCompleteAddressList.get(position);
        // A null description leaves both texts as they were.
        if (autoCompleteAddress.getDescription() != null) {
            // A limit of 2 splits only at the first comma, so "Main Road, Old Town, City" gives
            // header "Main Road" and detail "Old Town, City"; with no comma the detail is empty.
            String[] splits = autoCompleteAddress.getDescription().split(",", 2);
            if (splits.length > 0) {
                holder.autocompleteHeader.setText(splits[0]);
                if (splits.length > 1) {
                    holder.autocompleteAddress.setText(splits[1].trim());
                } else {
                    holder.autocompleteAddress.setText("");
                }
            }
        }
        // Only the last row hides its divider.
        if (position == mAutoCompleteAddressList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mAutoCompleteAddressList.size();
    }

    @Override
    public void onClick(final View view) {
        long now = System.currentTimeMillis();
        // Ignore clicks that follow the previous one too closely
        if (now - lastClickTime >= ViewHolder.CLICK_TIME_INTERVAL) {
            lastClickTime = now;
            RecyclerView rv = (RecyclerView) view.getParent();
            int position = rv.getChildLayoutPosition(view);
            // A null listener is allowed; the tap is then accepted but reported to no one.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(mAutoCompleteAddressList.get(position));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.autocompleteHeader)
        TradeGothicTextView autocompleteHeader;
        @Bind(R.id.autocompleteAddress)
        TradeGothicTextView autocompleteAddress;
        @Bind(R.id.divider)
        View divider;
        private static final long CLICK_TIME_INTERVAL = 1000;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(AutocompleteRecyclerViewAdapter.this);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(AutoCompleteAddress autoCompleteAddress);
    }
}
