package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Car type slider (also the strip of picked friends): a snapping list whose first and last items
 * can be centred.
 */
public class CarTypeSnappingRecyclerView extends SnappingRecyclerView {

    public CarTypeSnappingRecyclerView(Context context) {
        super(context);
        mCenterEdgeItems = true;
    }

    public CarTypeSnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterEdgeItems = true;
    }
}
