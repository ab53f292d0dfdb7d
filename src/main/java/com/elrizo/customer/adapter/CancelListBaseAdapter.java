/*
 * Supplies rows for an AdapterView listing cancellation reasons, each row an icon beside a text,
 * taken from two parallel lists at the same position. Rows are reused through convertView, with
 * their looked-up views kept in a holder stored as the row's tag.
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

public class CancelListBaseAdapter extends BaseAdapter {
    private Context mContext;

    private List<Integer> mIconsList;
    private List<String> mItemDetailsList;

    public CancelListBaseAdapter(Context context, List<Integer> iconsList, List<String> itemsDetailsList) {
        mContext = context;
        mIconsList = iconsList;
        mItemDetailsList = itemsDetailsList;
    }

    @Override
    public int getCount() {
        // The row count comes from the text list, so the icon list must have at least as many
        // entries, or getView throws.
        return mItemDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is its id, so ids change when the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A fresh row is inflated and its views looked up once; a reused row gets its holder back
        // from the tag without another lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_single_item_cancel, null);
            holder = new ViewHolder();

            holder.itemIconImageView = (ImageView) convertView.findViewById(R.id.itemIconImageView);
            holder.itemDetailsTextView = (TextView) convertView.findViewById(R.id.itemDetailsTextView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both lists are read at the same position, so entry n of each belongs to row n.
        int reasonTypeImage = mIconsList.get(position);
        String validReason = mItemDetailsList.get(position);

        // The icon list holds drawable resource ids, which setImageResource loads directly.
        holder.itemIconImageView.setImageResource(reasonTypeImage);
        holder.itemDetailsTextView.setText(validReason);

        return convertView;
    }

    private class ViewHolder {
        public ImageView itemIconImageView;
        public TextView itemDetailsTextView;
    }
}
