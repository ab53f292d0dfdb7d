/*
 * Builds a horizontal menu row in code: a square icon, a white title and a white number label, all
 * centred vertically inside a 12 dp padding. The label's visibility follows its text through
 * setNumText, which the constructor also calls, so a row made with a null number starts with the
 * label hidden.
 */
package com.elrizo.customer.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the side menu: icon, title and, when there is one, a number beside the title (the
 * wallet balance).
 */
public class ResideMenuItem extends LinearLayout {

    private final TextView mNumText;

    public ResideMenuItem(Context context, int icon, String title, String numText) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This 12 dp padding, in pixels, also sizes the icon at twice that, 24 dp square, and
        // spaces the title from its neighbours.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        addView(iconView, new LayoutParams(padding * 2, padding * 2));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(padding, 0, padding, 0);
        addView(titleView);

        mNumText = new TextView(context);
        mNumText.setTextColor(Color.WHITE);
        addView(mNumText);
        setNumText(numText);
    }

    /**
     * A null number hides it.
     */
    public void setNumText(String numText) {
        mNumText.setText(numText);
        // GONE rather than INVISIBLE lets the row give up the label's space when no number is
        // shown.
        mNumText.setVisibility(numText == null ? GONE : VISIBLE);
    }
}
