/*
 * Fills payment option rows with an icon, a title and a balance line, reusing inflated rows
 * through a ViewHolder stored as the row's tag. The balance line is bold for the selected option
 * and italic otherwise. Its text depends on the balance value: zero or more shows an amount, -1
 * shows nothing, and any other negative value shows a placeholder.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.model.PaymentOption;

import java.util.List;

public class PaymentListBaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<PaymentOption> mItemDetailsList;

    public PaymentListBaseAdapter(Context context, List<PaymentOption> itemsDetailsList) {
        mContext = context;
        mItemDetailsList = itemsDetailsList;
    }

    @Override
    public int getCount() {
        return mItemDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first element equal to this item, so two options that compare equal
        // both get the id of the earlier one.
        return mItemDetailsList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up only when a row is first inflated; recycled rows get their cached
        // views back from the tag set below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.layout_single_item_payment, null);
            holder = new ViewHolder();
            holder.paymentIconImageView = (ImageView) convertView
                    .findViewById(R.id.paymentIcon);

            holder.paymentDetailsTextView = (TextView) convertView
                    .findViewById(R.id.paymentTitle);

            holder.paymentBalanceTextView = (TextView) convertView
                    .findViewById(R.id.paymentBalance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int currentPaymentIcon = mItemDetailsList.get(position).getPaymentLogo();
        String currentPaymentTitle = mItemDetailsList.get(position).getPaymentTitle();
        double currentPaymentBalance = mItemDetailsList.get(position).getPaymentBalance();
        boolean isCurrentPaymentSelected = mItemDetailsList.get(position).isPaymentOptionSelected();

        // The style is applied to the row's current typeface, so the font family stays while the
        // style changes between bold and italic.
        if (isCurrentPaymentSelected) {
            holder.paymentBalanceTextView.setTypeface(holder.paymentBalanceTextView.getTypeface(), Typeface.BOLD);
        } else {
            holder.paymentBalanceTextView.setTypeface(holder.paymentBalanceTextView.getTypeface(), Typeface.ITALIC);
        }

        holder.paymentIconImageView.setImageResource(currentPaymentIcon);
        // A double joined to a string keeps its decimal part, so a balance of 250 is shown as
        // ₹250.0.
        holder.paymentDetailsTextView.setText(currentPaymentTitle);

        // -1 means no balance to show; other negative values mark an option not yet available
        if (currentPaymentBalance >= 0)
            holder.paymentBalanceTextView.setText("₹" + currentPaymentBalance);
        else if (currentPaymentBalance == -1) {
            holder.paymentBalanceTextView.setText("");
        } else {
            holder.paymentBalanceTextView.setText("Coming soon");
        }


        return convertView;
    }

    private class ViewHolder {
        public ImageView paymentIconImageView;
        public TextView paymentDetailsTextView, paymentBalanceTextView;

    }
}
