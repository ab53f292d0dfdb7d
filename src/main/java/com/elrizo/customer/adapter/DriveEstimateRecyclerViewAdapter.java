/*
 * Shows a list of estimated drive hours with one number per row, printing whole values without a
 * decimal part. Each ViewHolder binds its estimateHour view through ButterKnife when it is
 * created. onBindViewHolder then sets that view's text from the list entry at the row's position.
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
import com.elrizo.customer.view.TradeGothicTextView;

import java.util.List;

public class DriveEstimateRecyclerViewAdapter extends RecyclerView.Adapter<DriveEstimateRecyclerViewAdapter.ViewHolder> {

    private List<Double> mEstimateHourList;
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.estimateHour)
        TradeGothicTextView estimateHour;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public DriveEstimateRecyclerViewAdapter(Context  context, List<Double> estimateHourList) {
        this.mContext = context;
        this.mEstimateHourList = estimateHourList;
    }

    @Override
    public DriveEstimateRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowLayout = LayoutInflater.from(mContext).inflate(R.layout.single_item_drive_estimate, parent, false);
        return new DriveEstimateRecyclerViewAdapter.ViewHolder(rowLayout);
    }

    @Override
    public void onBindViewHolder(DriveEstimateRecyclerViewAdapter.ViewHolder holder, int position) {
        // Entries must be non-null, since the value is unboxed below.
        Double hour = mEstimateHourList.get(position);

        int intHour=hour.intValue();
        String hourToDisplay;
        // Example: 2.0 gives intHour 2 and a difference of 0, so it shows "2"; 2.5 leaves 0.5, so
        // it shows "2.5".
        if(hour - intHour > 0) {
            hourToDisplay = String.valueOf(hour);
        } else {
            hourToDisplay = String.valueOf(intHour);
        }

        holder.estimateHour.setText(hourToDisplay);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return mEstimateHourList.size();
    }
}
