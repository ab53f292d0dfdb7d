/*
 * Lists saved and recent addresses, each row showing a title, the address text and an icon taken
 * from AddressModel. The title is the address name when present and otherwise the address type.
 * Recent addresses instead split the address at its first comma into a title and the remaining
 * text.
 */
package com.elrizo.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.model.AddressModel;

import java.util.ArrayList;

import timber.log.Timber;

public class FavouriteAddressAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private ArrayList<AddressModel> addresslist = new ArrayList<AddressModel>();

    public FavouriteAddressAdapter(Activity context, ArrayList<AddressModel> addresslist) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.addresslist = addresslist;

    }

    @Override
    public int getCount() {
        return addresslist.size();
    }

    @Override
    public Object getItem(int position) {
        return addresslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fav_address_row, null, false);
            holder = new ViewHolder();
            holder.address_textView = (TextView) convertView.findViewById(R.id.address_textView);
            holder.fav_textView = (TextView) convertView.findViewById(R.id.fav_textView);
            holder.fav_imageView = (ImageView) convertView.findViewById(R.id.fav_imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the title, so recycled rows never keep the previous address's title.
        if(addresslist.get(position).addressName!=null && !addresslist.get(position).addressName.isEmpty()){
            holder.fav_textView.setText(addresslist.get(position).addressName);
        }else {
            holder.fav_textView.setText(addresslist.get(position).address_type);
        }

        String currentAddress = addresslist.get(position).Address;
        // address_type must be non-null; this overrides the title chosen above.
        if(addresslist.get(position).address_type.equalsIgnoreCase("recent")){
            // recent addresses show the part before the first comma as the title
            try {
                // Example: "Home Block, City" gives the title "Home Block" and the address "City";
                // with no comma, indexOf returns -1 and substring throws.
                holder.fav_textView.setText(currentAddress.substring(0,currentAddress.indexOf(",")));
                holder.address_textView.setText((currentAddress.substring(currentAddress.indexOf(",")+1)).trim());
            } catch (StringIndexOutOfBoundsException e) {
                // The fallback shows the type as the title and the full address.
                holder.fav_textView.setText(addresslist.get(position).address_type);
                holder.address_textView.setText(addresslist.get(position).Address);
            }

        }else {
            holder.address_textView.setText(addresslist.get(position).Address);
        }
        // address_type_icon is used as a drawable resource id.
        holder.fav_imageView.setImageResource(addresslist.get(position).address_type_icon);
        Timber.d("RA, Recent Stored Address is %s",addresslist.get(position));

        return convertView;
    }

    static class ViewHolder {
        TextView address_textView,fav_textView;
        ImageView fav_imageView;
    }
}
