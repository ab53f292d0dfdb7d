package com.elrizo.customer.view.seekBar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * The phases of a PhasedSeekBar, one drawable each (a selector whose selected state marks the
 * chosen phase).
 */
public class SimplePhasedAdapter {

    private final Resources mResources;
    private final ArrayList<Integer> mDrawableIds;

    public SimplePhasedAdapter(Resources resources, ArrayList<Integer> drawableIds) {
        mResources = resources;
        mDrawableIds = drawableIds;
    }

    public int getCount() {
        return mDrawableIds.size();
    }

    public Drawable getItem(int position) {
        return mResources.getDrawable(mDrawableIds.get(position));
    }
}
