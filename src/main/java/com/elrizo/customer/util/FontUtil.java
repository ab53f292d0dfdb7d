/*
 * Hands out four typefaces, each created on the first call and kept in a static field so that
 * later calls return the same object. The three text faces load from the app's asset fonts, and
 * the handwriting face comes from the system cursive family. Each getter is synchronized on the
 * class, so two threads asking at once create a face only once.
 */
package com.elrizo.customer.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, loaded once from assets and then shared.
 */
public class FontUtil {
    private static Typeface font;
    private static Typeface fontBold;
    private static Typeface fontItalic;
    private static Typeface fontHandwriting;

    public static synchronized Typeface getFont(Context context) {
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Trade-Gothic-LT.ttf");
        }
        return font;
    }

    public static synchronized Typeface getFontBold(Context context) {
        if (fontBold == null) {
            fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Trade-Gothic-LT-Bold.ttf");
        }
        return fontBold;
    }

    public static synchronized Typeface getFontItalic(Context context) {
        if (fontItalic == null) {
            fontItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Trade-Gothic-LT-Italic.ttf");
        }
        return fontItalic;
    }

    /**
     * The system's cursive family, used for the small hand-written call-outs.
     */
    public static synchronized Typeface getFontHandwriting(Context context) {
        if (fontHandwriting == null) {
            // The context is never read here, so any value, null included, works.
            fontHandwriting = Typeface.create("cursive", Typeface.NORMAL);
        }
        return fontHandwriting;
    }
}
