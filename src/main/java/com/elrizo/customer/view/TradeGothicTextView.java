/*
 * A TextView whose two-argument setTypeface picks one of three FontUtil fonts by an integer style
 * (0 normal, 1 bold, 2 italic) and ignores the typeface passed in. Each constructor calls init
 * with a style, which routes through that override; only the attribute constructor reads the style
 * from XML.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.elrizo.customer.R;
import com.elrizo.customer.util.FontUtil;

public class TradeGothicTextView extends TextView {

    public static final int FONT_NORMAL = 0;
    public static final int FONT_BOLD = 1;
    public static final int FONT_ITALIC = 2;

    public TradeGothicTextView(Context context) {
        super(context);
        init(FONT_NORMAL);
    }

    public TradeGothicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the first attribute of the TradeGothicTextView styleable; if reading it
        // throws, the normal font is used, and the finally block recycles the TypedArray in both
        // cases.
        final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TradeGothicTextView, 0, 0);
        try {
            int fontStyle = styledAttrs.getInteger(0, FONT_NORMAL);
            init(fontStyle);
            Log.d("TGTV", "(attrs)Font Style is " + fontStyle);
        } catch (Exception e) {
            init(FONT_NORMAL);
        } finally {
            styledAttrs.recycle();
        }
    }

    /**
     * This constructor reads no style attribute and sets the normal font.
     */
    public TradeGothicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(FONT_NORMAL);
        Log.d("TGTV", "(defStyleAttr)Font Style is " + FONT_NORMAL);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        switch (style) {
            case FONT_NORMAL:
                setTypeface(FontUtil.getFont(getContext()));
                break;
            case FONT_BOLD:
                setTypeface(FontUtil.getFontBold(getContext()));
                break;
            case FONT_ITALIC:
                setTypeface(FontUtil.getFontItalic(getContext()));
                break;
        }
    }

    private void init(int styleId) {
        Log.d("TGTV", "(init)Font Style is " + styleId);
        // Unknown style ids match no case, so the view keeps TextView's default typeface.
        switch (styleId) {
            case FONT_NORMAL:
                setTypeface(FontUtil.getFont(getContext()), FONT_NORMAL);
                break;
            case FONT_BOLD:
                setTypeface(FontUtil.getFontBold(getContext()), FONT_BOLD);
                break;
            case FONT_ITALIC:
                setTypeface(FontUtil.getFontItalic(getContext()), FONT_ITALIC);
                break;
        }
    }


}
