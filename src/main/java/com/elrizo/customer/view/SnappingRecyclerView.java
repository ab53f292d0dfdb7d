package com.elrizo.customer.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal RecyclerView that, with snapping on, ends every scroll with the item nearest to its
 * centre centred: the "centre view" is the selection of the date strip, the car type and the usage
 * sliders.
 */
public class SnappingRecyclerView extends RecyclerView {

    private boolean mSnapEnabled;
    private boolean mSmoothSnap;
    private int mInitialChild = -1;
    /**
     * Set by subclasses whose first and last items must reach the centre too: both ends are then
     * padded by half the room beside one item.
     */
    protected boolean mCenterEdgeItems;

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param enabled    whether scrolls end on a centred item
     * @param smoothSnap whether the final move to the centre is animated
     */
    public void setSnapEnabled(boolean enabled, boolean smoothSnap) {
        mSnapEnabled = enabled;
        mSmoothSnap = smoothSnap;
    }

    /**
     * The adapter position shown first once the items are laid out.
     */
    public void setInitialChild(int position) {
        mInitialChild = position;
    }

    /**
     * The laid-out child whose middle is nearest to this view's middle, or null when none is.
     */
    public View getCenterView() {
        View centerView = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            int distance = Math.abs(getDistanceToCenter(getChildAt(i)));
            if (distance < minDistance) {
                minDistance = distance;
                centerView = getChildAt(i);
            }
        }
        return centerView;
    }

    /**
     * A scroll by 0 px, which RecyclerView skips, ends where it started and still reports the
     * centred item, as any other scroll does.
     */
    public void smoothUserScrollBy(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            post(() -> onScrollStateChanged(SCROLL_STATE_IDLE));
        } else {
            smoothScrollBy(dx, dy);
        }
    }

    /**
     * Scrolls the given child to the centre; a null child (not laid out yet) is ignored.
     */
    public void scrollToView(View child) {
        if (child != null) {
            smoothScrollBy(getDistanceToCenter(child), 0);
        }
    }

    private int getDistanceToCenter(View child) {
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mSnapEnabled) {
            View centerView = getCenterView();
            if (centerView == null) {
                return;
            }
            int dx = getDistanceToCenter(centerView);
            if (dx != 0 && mSmoothSnap && canScrollHorizontally(dx)) {
                // The animated move ends in another idle state, which reports the snap. An item
                // that can't reach the centre (a narrower last one) snaps where it stands.
                smoothScrollBy(dx, 0);
            } else {
                scrollBy(dx, 0);
                onSnap(centerView);
            }
        }
    }

    /**
     * Called when a scroll has ended with centerView centred.
     */
    protected void onSnap(View centerView) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCenterEdgeItems && mSnapEnabled && getChildCount() > 0) {
            int padding = (getWidth() - getChildAt(0).getWidth()) / 2;
            if (padding != getPaddingLeft()) {
                setClipToPadding(false);
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
        }
        if (mInitialChild >= 0 && getAdapter() != null && mInitialChild < getAdapter().getItemCount()) {
            scrollToPosition(mInitialChild);
            mInitialChild = -1;
        }
    }
}
