package com.elrizo.customer.view.editText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The search field of the friends screen, an AppCompat EditText.
 */
public class EnhancedEditText extends AppCompatEditText {

    public EnhancedEditText(Context context) {
        super(context);
    }

    public EnhancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
