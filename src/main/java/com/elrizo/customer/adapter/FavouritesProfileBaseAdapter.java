/*
 * Backs a classic ListView of favourite addresses, one row per FavouriteAddress in the supplied
 * list. getView inflates a row only when no recycled view is offered, and it caches the row's
 * child views in a ViewHolder stored as the row's tag, so later binds skip findViewById. Each bind
 * picks an icon and a layout from the entry's type. For "home" and "work" entries it shows either
 * a placeholder prompt or the filled address section; for any other type it shows the filled
 * section with the type string as its label. The list is held by reference, so every call reads
 * the caller's current contents.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.model.FavouriteAddress;

import java.util.List;

public class FavouritesProfileBaseAdapter extends BaseAdapter {
    /**
     * Used both to obtain the inflater service and to resolve the placeholder prompt strings.
     */
    private Context mContext;
    private List<FavouriteAddress> mItemDetailsList;

    public FavouritesProfileBaseAdapter(Context context, List<FavouriteAddress> itemsDetailsList) {
        mContext = context;
        mItemDetailsList = itemsDetailsList;

    }

    public int getCount() {
        return mItemDetailsList.size();
    }

    public Object getItem(int i) {
        return mItemDetailsList.get(i);
    }

    /**
     * Returns the position of the first entry equal to the one at i, so with distinct entries the
     * id equals i; for two equal entries at 0 and 3, position 3 also yields id 0.
     */
    public long getItemId(int i) {
        return mItemDetailsList.indexOf(getItem(i));
    }

    public View getView(int position, View view, ViewGroup viewGroup) {

        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FavouritesProfileBaseAdapter.ViewHolder mViewHolder;
        // A null view means the list has no recycled row to offer, so a fresh one is inflated and
        // its children are looked up once.
        if (view == null) {

            view = mInflater.inflate(R.layout.layout_single_item_favourites, null);

            mViewHolder = new FavouritesProfileBaseAdapter.ViewHolder();

            mViewHolder.locationTypeImageView = (ImageView) view.findViewById(R.id.locationTypeIcon);

            mViewHolder.addressPlaceholderTextView = (TextView) view.findViewById(R.id.addressPlaceholderTextView);
            mViewHolder.addressTypeTextView = (TextView) view.findViewById(R.id.addressTypeTextView);
            mViewHolder.addressTextView = (TextView) view.findViewById(R.id.addressTextView);

            mViewHolder.populatedAddressSection = (LinearLayout) view.findViewById(R.id.populatedAddressSection);

            // Storing the holder as the tag lets the else branch recover it from a recycled row.
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (FavouritesProfileBaseAdapter.ViewHolder) view.getTag();
        }

        String locationType = mItemDetailsList.get(position).getType();
        String locationAddress = mItemDetailsList.get(position).getAddress();


        // Matching ignores case, so "HOME" or "Home" also take this branch, while the label set
        // below is always the fixed "Home".
        if (locationType.equalsIgnoreCase("home")) {
            mViewHolder.locationTypeImageView.setImageResource(R.drawable.ic_home);

            // For a null or empty address, the filled section is hidden and the add-home prompt is
            // shown; both visibilities are set each time because a recycled row may carry either
            // state.
            if((locationAddress == null) || locationAddress.isEmpty()) {
                mViewHolder.populatedAddressSection.setVisibility(View.GONE);
                mViewHolder.addressPlaceholderTextView.setVisibility(View.VISIBLE);
                mViewHolder.addressPlaceholderTextView.setText(mContext.getString(R.string.add_home));
            }

            else {
                mViewHolder.addressPlaceholderTextView.setVisibility(View.GONE);
                mViewHolder.addressTypeTextView.setText("Home");
                mViewHolder.addressTextView.setText(locationAddress);

                mViewHolder.populatedAddressSection.setVisibility(View.VISIBLE);
            }

        }

        else if (locationType.equalsIgnoreCase("work")) {

            mViewHolder.locationTypeImageView.setImageResource(R.drawable.ic_work);

            if((locationAddress == null) || locationAddress.isEmpty()) {
                mViewHolder.populatedAddressSection.setVisibility(View.GONE);
                mViewHolder.addressPlaceholderTextView.setVisibility(View.VISIBLE);
                mViewHolder.addressPlaceholderTextView.setText(mContext.getString(R.string.add_work));
            }
            else {
                mViewHolder.addressPlaceholderTextView.setVisibility(View.GONE);
                mViewHolder.addressTypeTextView.setText("Work");
                mViewHolder.addressTextView.setText(locationAddress);

                mViewHolder.populatedAddressSection.setVisibility(View.VISIBLE);

            }
        }

        else {
                // Any type other than home or work is shown as-is as the label, with no
                // placeholder even when the address is empty.
                mViewHolder.locationTypeImageView.setImageResource(R.drawable.ic_recentloc);

                mViewHolder.addressPlaceholderTextView.setVisibility(View.GONE);
                mViewHolder.addressTypeTextView.setText(locationType);
                mViewHolder.addressTextView.setText(locationAddress);
                mViewHolder.populatedAddressSection.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Plain cache of one row's child views, kept in that row's tag.
     */
    private class ViewHolder {
        public TextView addressPlaceholderTextView, addressTypeTextView, addressTextView;
        public ImageView locationTypeImageView;
        public LinearLayout populatedAddressSection;
    }
}
