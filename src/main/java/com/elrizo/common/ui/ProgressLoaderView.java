/*
 * Non-cancelable dialog that shows only a spinning ProgressBar on a transparent window, without
 * dimming the screen behind it.
 */
package com.elrizo.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class ProgressLoaderView extends Dialog {


    public ProgressLoaderView(Context context) {
        super(context);
        initDialog(context);
    }

    private void initDialog(Context context) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close it, so callers must dismiss it themselves.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
