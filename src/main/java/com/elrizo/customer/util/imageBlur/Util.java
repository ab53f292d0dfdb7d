package com.elrizo.customer.util.imageBlur;

import android.view.View;

/**
 * View helpers for the blur overlay.
 */
public class Util {

    /**
     * alpha runs from 0 (transparent) to 1 (opaque).
     */
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
