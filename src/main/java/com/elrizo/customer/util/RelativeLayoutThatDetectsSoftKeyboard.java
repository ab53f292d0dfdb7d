/*
 * A plain RelativeLayout with the two constructors the framework uses, one for building in code
 * and one for inflating from XML; it adds nothing of its own.
 */
package com.elrizo.customer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the friends screen, a RelativeLayout.
 */
public class RelativeLayoutThatDetectsSoftKeyboard extends RelativeLayout {

    public RelativeLayoutThatDetectsSoftKeyboard(Context context) {
        super(context);
    }

    public RelativeLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
