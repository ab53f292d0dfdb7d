/*
 * Copies the adapter's drawables into a list kept beside the caller's label list; onMeasure sizes
 * the height from the tallest drawable plus room for the labels, onDraw places each phase at the
 * middle of an equal slice of the padded width, and onTouchEvent maps the lift point back to a
 * slice. mPosition is shared by drawing and touch: setPosition changes it silently, while a tap
 * that changes it also tells the listener.
 */
package com.elrizo.customer.view.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of evenly spaced phases (the service types), each drawn with its adapter drawable and its
 * label under it. A tap picks the nearest phase and tells the listener when the pick changes.
 */
public class PhasedSeekBar extends View {

    /**
     * State sets handed to each drawable before drawing: a selector shows its selected look for
     * the first and its default for the empty one.
     */
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = {};
    private final List<Drawable> mDrawables = new ArrayList<>();
    private List<String> mLabels = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private boolean mDrawOnOff;
    private PhasedListener mListener;

    public PhasedSeekBar(Context context) {
        this(context, null);
    }

    public PhasedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(dp(2));
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param density the device's density bucket ("LDPI" … "XXXHDPI"); the low ones get smaller
     *                labels
     */
    public void setAdapter(SimplePhasedAdapter adapter, ArrayList<String> labels, String density) {
        mDrawables.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            mDrawables.add(adapter.getItem(i));
        }
        // The caller's list is kept, not copied, so later changes to it show at the next draw.
        mLabels = labels;
        boolean lowDensity = "LDPI".equals(density) || "MDPI".equals(density);
        mLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lowDensity ? 10 : 12,
                getResources().getDisplayMetrics()));
        // Keeps the pick within the new phase count: with 3 phases a position of 5 becomes 2, with
        // none it becomes 0.
        mPosition = Math.min(mPosition, Math.max(mDrawables.size() - 1, 0));
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    /**
     * With drawOnOff the picked phase is drawn in its selected state and the others in their
     * normal one; without it every phase is drawn normal.
     */
    public void setDrawOnOff(boolean drawOnOff) {
        mDrawOnOff = drawOnOff;
        invalidate();
    }

    public void setListener(PhasedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int drawableHeight = 0;
        for (Drawable drawable : mDrawables) {
            drawableHeight = Math.max(drawableHeight, sizeOf(drawable.getIntrinsicHeight()));
        }
        // Two text sizes below the tallest drawable leave room for the label line.
        int height = getPaddingTop() + drawableHeight + (int) (mLabelPaint.getTextSize() * 2) + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getAnchorX(int position) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Middle of slice position out of count equal slices: with 300 px of inner width and 3
        // phases the anchors lie 50, 150 and 250 px right of the left padding.
        return getPaddingLeft() + width * (2 * position + 1) / (2f * mDrawables.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mDrawables.size();
        if (count == 0) {
            return;
        }
        float labelSpace = mLabelPaint.getTextSize() * 2;
        // Drawables are centred vertically in the height left above the label space.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - labelSpace) / 2f;
        canvas.drawLine(getAnchorX(0), centerY, getAnchorX(count - 1), centerY, mLinePaint);
        for (int i = 0; i < count; i++) {
            float x = getAnchorX(i);
            Drawable drawable = mDrawables.get(i);
            drawable.setState(mDrawOnOff && i == mPosition ? STATE_SELECTED : STATE_NORMAL);
            int halfWidth = sizeOf(drawable.getIntrinsicWidth()) / 2;
            int halfHeight = sizeOf(drawable.getIntrinsicHeight()) / 2;
            drawable.setBounds((int) x - halfWidth, (int) centerY - halfHeight, (int) x + halfWidth, (int) centerY + halfHeight);
            drawable.draw(canvas);
            // Labels match drawables by index; a phase without one is drawn without a label.
            if (i < mLabels.size()) {
                canvas.drawText(mLabels.get(i), x, centerY + halfHeight + mLabelPaint.getTextSize() * 1.5f, mLabelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawables.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Slice under the lift point: with 300 px inner width and 3 phases, x = 160 past the
            // padding gives 160 * 3 / 300 = 1.6, cut to 1; touches in the padding are clamped to
            // the end phases.
            int position = (int) ((event.getX() - getPaddingLeft()) * mDrawables.size() / width);
            position = Math.max(0, Math.min(position, mDrawables.size() - 1));
            if (position != mPosition) {
                mPosition = position;
                invalidate();
                if (mListener != null) {
                    mListener.onPositionSelected(position);
                }
            }
        }
        // Claiming every event, ACTION_DOWN included, keeps the gesture's later events coming here
        // so the lift is seen.
        return true;
    }

    /**
     * A drawable without a size of its own (a plain shape) is drawn 40dp wide and high.
     */
    private int sizeOf(int intrinsicSize) {
        return intrinsicSize > 0 ? intrinsicSize : (int) dp(40);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
