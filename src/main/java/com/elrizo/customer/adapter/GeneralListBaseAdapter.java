/*
 * Backs a ListView where each row pairs an icon resource id with a text label, both taken from two
 * parallel lists at the same position. Rows are inflated once and their child views cached in a
 * ViewHolder kept in the view's tag, then reused on later calls. The row count follows the text
 * list, so the icon list needs at least as many entries.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrizo.customer.R;

import java.util.List;

public class GeneralListBaseAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Drawable resource ids, read by position alongside the text list.
     */
    private List<Integer> mIconsList;
    private List<String> mItemDetailsList;

    public GeneralListBaseAdapter (Context context, List<Integer> iconsList, List<String> carTypeList) {
        mContext = context;

        mIconsList = iconsList;
        mItemDetailsList = carTypeList;

    }

    public int getCount() {
        return mItemDetailsList.size();
    }

    public Object getItem(int i) {
        return mItemDetailsList.get(i);
    }

    /**
     * Index of the first equal string, so duplicate labels share an id: for ["A","B","A"],
     * position 2 returns 0.
     */
    public long getItemId(int i) {
        return mItemDetailsList.indexOf(getItem(i));
    }

    public View getView(int position, View view, ViewGroup viewGroup) {

        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder mViewHolder;
        // A recycled row already carries its holder in the tag; only new rows are inflated and
        // looked up.
        if (view == null) {

            view = mInflater.inflate(R.layout.layout_single_item_general, null);

            mViewHolder = new ViewHolder();

            mViewHolder.itemIconImageView = (ImageView) view.findViewById(R.id.itemIconImageView);
            mViewHolder.itemDetailsTextView = (TextView) view.findViewById(R.id.itemDetailsTextView);
            view.setTag(mViewHolder);

        } else mViewHolder = (ViewHolder) view.getTag();

        // Both setters below run on every bind, overwriting whatever a recycled row showed before.
        int carTypeImage = mIconsList.get(position).intValue();
        String carType = mItemDetailsList.get(position);


        mViewHolder.itemIconImageView.setImageResource(carTypeImage);
        mViewHolder.itemDetailsTextView.setText(carType);

        return view;
    }

    private class ViewHolder {
        public ImageView itemIconImageView;
        public TextView itemDetailsTextView;
    }
}
