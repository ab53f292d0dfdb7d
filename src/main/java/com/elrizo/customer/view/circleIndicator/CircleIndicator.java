/*
 * Rebuilds one oval dot view per page on each setViewPager call and recolours them through a
 * page-change listener kept in a field, so the same listener can be taken off an earlier pager
 * before it is added to the new one. The page count is read only at that call.
 */
package com.elrizo.customer.view.circleIndicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under a ViewPager, one a page; the current page's dot is filled white, the others
 * grey.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager mViewPager;
    /**
     * Dot diameter in pixels (6dp); with half of it as margin on each side, neighbouring dots sit
     * one diameter apart.
     */
    private final int mDotSize;

    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * Shows one dot a page of the pager's current adapter and follows its page changes; call it
     * again after the pager gets a new adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Removing the listener first keeps an earlier pager from recolouring these dots.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View dotView = new View(getContext());
            dotView.setBackgroundDrawable(dot);
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.setMargins(mDotSize / 2, 0, mDotSize / 2, 0);
            addView(dotView, params);
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // Colours the dots for the page already showing, since the listener only fires on later
        // changes.
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        // A position outside the dot range leaves every dot grey.
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }
}
