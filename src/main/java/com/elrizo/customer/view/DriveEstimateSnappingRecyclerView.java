package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elrizo.customer.R;

/**
 * Usage slider of the review screen: a snapping list of estimated hours (or days) whose first
 * and last items can be centred. Each snap reports the centred value as shown.
 */
public class DriveEstimateSnappingRecyclerView extends SnappingRecyclerView {

    private OnItemSnapListener mOnItemSnapListener;

    public DriveEstimateSnappingRecyclerView(Context context) {
        super(context);
        mCenterEdgeItems = true;
    }

    public DriveEstimateSnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterEdgeItems = true;
    }

    public void setOnItemSnapListener(OnItemSnapListener onItemSnapListener) {
        mOnItemSnapListener = onItemSnapListener;
    }

    @Override
    protected void onSnap(View centerView) {
        if (mOnItemSnapListener != null) {
            TextView estimateHour = (TextView) centerView.findViewById(R.id.estimateHour);
            mOnItemSnapListener.onItemSnap(estimateHour.getText().toString());
        }
    }

    public interface OnItemSnapListener {
        void onItemSnap(String selectedTime);
    }
}
