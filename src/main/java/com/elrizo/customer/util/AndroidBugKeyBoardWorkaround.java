package com.elrizo.customer.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * adjustResize does nothing for a full-screen window, so the keyboard would cover the lower part
 * of the screen. This keeps the activity's content as tall as the part of the window left visible.
 */
public class AndroidBugKeyBoardWorkaround {
    private final View childOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBugKeyBoardWorkaround(activity);
    }

    private AndroidBugKeyBoardWorkaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChildOfContent);
    }

    private void resizeChildOfContent() {
        Rect visibleFrame = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visibleFrame);
        int usableHeightNow = visibleFrame.bottom - visibleFrame.top;
        if (usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams layoutParams = childOfContent.getLayoutParams();
            layoutParams.height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
