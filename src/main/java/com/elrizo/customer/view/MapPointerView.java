/*
 * Map pointer overlay that switches among three display states: a plain pointer, a loading spinner
 * and a clickable details panel. All three constructors run init, which inflates the layout, binds
 * the children, sets a bold font on the label and installs a 100 ms layout transition on the top
 * portion. The switch methods then toggle the visibility of the progress bar and the details
 * panel, and set whether the view is clickable.
 */
package com.elrizo.customer.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.util.FontUtil;

public class MapPointerView extends RelativeLayout {

    @Bind(R.id.set_pickup_details)
    LinearLayout mSetPickupDetails;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Bind(R.id.text_pointer)
    TextView pointerText;

    @Bind(R.id.top_portion)
    RelativeLayout topPortion;

    public MapPointerView(Context context) {
        super(context);
        init();
    }

    public MapPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapPointerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_map_pointer, this);
        ButterKnife.bind(this);

        pointerText.setTypeface(FontUtil.getFontBold(getContext()));

        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(100);
        topPortion.setLayoutTransition(lt);
    }

    public void setPointerLabel(String text) {
        pointerText.setText(text);
    }

    /**
     * The progress bar goes INVISIBLE rather than GONE, so it keeps its space in the layout; only
     * this state makes the view clickable.
     */
    public void switchToDetailsView() {
        mProgress.setVisibility(View.INVISIBLE);
        mSetPickupDetails.setVisibility(View.VISIBLE);
        setClickable(true);
    }

    public void switchToLoadingView() {
        // The details panel is GONE in both the loading and pointer states, and the spinner shows
        // only in this one.
        mSetPickupDetails.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        setClickable(false);
    }

    public void switchToPointerView() {
        mSetPickupDetails.setVisibility(View.GONE);
        mProgress.setVisibility(View.INVISIBLE);
        setClickable(false);
    }
}
