// Stand-in for RoadRunner's IndeterminateRoadRunner loading animation (not served): a plain View.
package com.github.glomadrian.roadrunner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndeterminateRoadRunner extends View {

    public IndeterminateRoadRunner(Context context) {
        super(context);
    }

    public IndeterminateRoadRunner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
