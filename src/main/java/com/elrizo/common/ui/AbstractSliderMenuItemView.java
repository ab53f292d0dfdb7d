/*
 * Base view for one slider menu row. Both constructors inflate the subclass layout into this
 * FrameLayout and attach a click listener. setItem then binds a SliderMenuItem's icon, title and
 * status to child views, and clicks go to the item's handler once one is bound.
 */
package com.elrizo.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrizo.common.R;
import com.elrizo.common.model.SliderMenuItem;

import timber.log.Timber;

public abstract class AbstractSliderMenuItemView extends FrameLayout {
    SliderMenuItem item;

    public AbstractSliderMenuItemView(Context context) {
        super(context);
        initView(context);
    }

    public AbstractSliderMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from the constructors, before any subclass field initializers, so getLayoutRes must not
     * depend on subclass fields.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutRes(), this);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Timber.d("onClick");
                // Clicks before setItem, or on items without a handler, do nothing.
                if (item != null && item.getClickHandler() != null) {
                    item.getClickHandler().handleMenuClick();
                }

            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The layout must contain views with ids sliderItemIcon, sliderItemTitle, sliderItemProgress
     * and sliderItemState, which setItem looks up.
     */
    public abstract int getLayoutRes();

    public SliderMenuItem getItem() {
        return item;
    }

    /**
     * item must be non-null, because it is dereferenced at once.
     */
    public void setItem(SliderMenuItem item) {
        this.item = item;
        int iconRes = item.getIconImageId();

        ImageView iconView = (ImageView) this.findViewById(R.id.sliderItemIcon);
        // Icon id 0 means no icon: the view turns INVISIBLE and still keeps its space in the
        // layout.
        if (iconRes != 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(INVISIBLE);
        }
        TextView titleView = (TextView) this.findViewById(R.id.sliderItemTitle);
        titleView.setText(item.getTitle());
        View progressView = this.findViewById(R.id.sliderItemProgress);

        ImageView errorView = (ImageView) this.findViewById(R.id.sliderItemState);
        // REFRESHING shows the progress view and ERROR_IN_REFRESH shows the state icon; any other
        // status hides both.
        switch (item.getStatus()) {
            case REFRESHING:
                progressView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                break;
            case ERROR_IN_REFRESH:
                progressView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                break;
            default:
                progressView.setVisibility(GONE);
                errorView.setVisibility(GONE);

        }

    }
}
