/*
 * Lists wallet transactions, one row per Txn showing description, type, date and a signed amount.
 * Rows of type Earned, compared without case, get a plus sign and the history_amt_txt colour.
 * Every other type gets a minus sign and history_amt_txt_red.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.wallet.Txn;

import java.util.List;

public class DUWalletAdapter extends BaseAdapter {

    Context context;
    SharedPreferences preferences;
    List<Txn> list;

    public DUWalletAdapter(Context context, List<Txn> list) {

        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // The list must be non-null.
        return list.size();
    }

    @Override
    public Txn getItem(int index) {
        return list.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.view_du_wallet_list_item, null);

            holder = new ViewHolder();

            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_desc);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_action);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.symbol = (TextView) convertView.findViewById(R.id.tv_symbol);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string shows a null description as the text null.
        holder.name.setText(""+list.get((index)).getDesc());

        holder.desc.setText(list.get((index)).getType());
        holder.date.setText(list.get((index)).getDate());

        // getType must be non-null; both branches set the sign, text and both colours, so a
        // recycled row never keeps the previous row's colour.
        if(list.get((index)).getType().equalsIgnoreCase("Earned")){
            holder.symbol.setText("+");
            // The currency_symbol string is placed directly before the amount's string form.
            holder.amount.setText(context.getString(R.string.currency_symbol) + list.get((index)).getAmount() + "");
            holder.symbol.setTextColor(context.getResources().getColor(R.color.history_amt_txt));
            holder.amount.setTextColor(context.getResources().getColor(R.color.history_amt_txt));
        }
        else{
            holder.symbol.setText("-");
            holder.amount.setText(context.getString(R.string.currency_symbol) + list.get((index)).getAmount() + "");
            holder.symbol.setTextColor(context.getResources().getColor(R.color.history_amt_txt_red));
            holder.amount.setTextColor(context.getResources().getColor(R.color.history_amt_txt_red));
        }


        return convertView;
    }


    public static class ViewHolder {
        public TextView name, date;
        public TextView amount, desc, symbol;
    }
}
