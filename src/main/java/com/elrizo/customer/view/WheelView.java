package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: three rows tall, the middle row holds the selected item. A scroll ends
 * with the nearest item moved into the middle. (The misspelt setSeletion / getSeletedItem are the
 * names its callers use.)
 */
public class WheelView extends ScrollView {

    /**
     * Empty rows above the first and below the last item, so that both can reach the middle.
     */
    private static final int OFFSET = 1;
    private LinearLayout mItemsLayout;
    private List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private int mItemHeight;
    private int mLastScrollY;
    /**
     * True from the user's touch until the scroll it started has stopped.
     */
    private boolean mTracking;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mItemsLayout = new LinearLayout(getContext());
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout);
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        mItemsLayout.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            addRow("");
        }
        for (String item : mItems) {
            addRow(item);
        }
        for (int i = 0; i < OFFSET; i++) {
            addRow("");
        }
        setSeletion(0);
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mItemsLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
    }

    /**
     * Selects the item at position (kept within the list) and scrolls it into the middle.
     */
    public void setSeletion(int position) {
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        refreshRows();
        scrollTo(0, mSelectedIndex * mItemHeight);
    }

    public String getSeletedItem() {
        return mItems.isEmpty() ? "" : mItems.get(mSelectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before the first layout a scroll is cut to nothing, so the selection is scrolled to here.
        if (!mTracking) {
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the user's scrolls move the selection.
        if (!mTracking) {
            return;
        }
        mSelectedIndex = Math.max(0, Math.min(Math.round((float) t / mItemHeight), mItems.size() - 1));
        refreshRows();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTracking = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            waitForScrollEnd();
        }
        return super.onTouchEvent(ev);
    }

    private void waitForScrollEnd() {
        mLastScrollY = getScrollY();
        postDelayed(mSnapToSelected, 50);
    }

    /**
     * Once the scroll stops moving, the selected item is moved exactly into the middle.
     */
    private final Runnable mSnapToSelected = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != mLastScrollY) {
                waitForScrollEnd();
            } else {
                mTracking = false;
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            }
        }
    };

    private void refreshRows() {
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            ((TextView) mItemsLayout.getChildAt(i)).setTextColor(i == mSelectedIndex + OFFSET ? Color.BLACK : Color.GRAY);
        }
    }
}
