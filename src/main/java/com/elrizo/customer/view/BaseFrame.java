package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the frame views that inflate their own layout into themselves (address bars, map view,
 * receipt breakup), with shorthands to show and hide their children.
 */
public class BaseFrame extends FrameLayout {

    public BaseFrame(Context context) {
        super(context);
    }

    public BaseFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void show(View view) {
        view.setVisibility(VISIBLE);
    }

    protected void hideGone(View view) {
        view.setVisibility(GONE);
    }

    protected void hideInvisible(View view) {
        view.setVisibility(INVISIBLE);
    }
}
