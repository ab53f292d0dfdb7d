/*
 * Composite input row made of an icon, an EditText and a divider line, configured from XML
 * attributes. The two-argument constructor reads the attributes into fields. Then init inflates
 * the layout, binds the child views and applies the icon, hint, input type, input filters and
 * read-only state from those fields. A focus listener animates the icon tint and the divider color
 * between the normal, highlight and light gray colors. The public methods forward text, hint and
 * listener calls to the inner EditText.
 */
package com.elrizo.customer.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

import java.util.ArrayList;

public class IconEditText extends RelativeLayout {

    /**
     * Values matched against the type attribute in init; any other value, including the -1
     * fallback, gives plain text input.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_EMAIL = 3;
    @Bind(R.id.editTextIcon)
    ImageView mEditTextIcon;
    @Bind(R.id.inputEditText)
    EditText mInputEditText;
    @Bind(R.id.bottomDivider)
    View mBottomDivider;
    /**
     * Holds -1 when no icon resource is given, which init replaces with ic_user.
     */
    private int mIcon;
    private String mHint;
    private int mType;
    private int mHighlightColor;
    private int mNormalColor;
    /**
     * Maximum character count; 0 or less means no length filter.
     */
    private int mLimitToChars;
    private boolean mTransformToCaps;
    private boolean mReadOnly;


    public IconEditText(Context context) {
        super(context);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.IconEditText,
                0, 0);

        try {
            // Indices 0 to 7 are positions in the IconEditText styleable array, so their order
            // must match it.
            mIcon = a.getResourceId(0, -1);
            mHint = a.getString(1);
            mType = a.getInteger(2, -1);
            mHighlightColor = a.getColor(3, -1);
            mNormalColor = a.getColor(4, -1);
            mLimitToChars = a.getInteger(5, 0);
            mTransformToCaps = a.getBoolean(6, false);
            mReadOnly = a.getBoolean(7, false);
        } catch (Exception ignored) {
            // On any read failure all fields fall back to defaults: no icon, no type, no filters
            // and editable.
            mIcon = -1;
            mHint = "";
            mType = -1;
            mHighlightColor = -1;
            mNormalColor = -1;
            mLimitToChars = 0;
            mTransformToCaps = false;
            mReadOnly = false;
        } finally {
            // Recycling in finally runs on both paths, before init uses the fields.
            a.recycle();
        }
        init();
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        // The layout must be inflated into this view before binding, or the bound child views
        // could not be found.
        inflate(getContext(), R.layout.view_icon_edit_text, this);
        ButterKnife.bind(this);

        final int colorLightGray = ContextCompat.getColor(getContext(), R.color.colorLightGray);

        // Either branch sets a drawable, which the focus animations rely on when they tint the
        // icon.
        if (mIcon != -1) mEditTextIcon.setImageResource(mIcon);
        else mEditTextIcon.setImageResource(R.drawable.ic_user);

        // A null or empty hint leaves the EditText's hint unchanged.
        if (mHint != null && !mHint.isEmpty()) mInputEditText.setHint(mHint);

        switch (mType) {
            case TYPE_NUMBER:
                mInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case TYPE_NAME:
                mInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;

            case TYPE_EMAIL:
                mInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;

            default:
                mInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        // Builds a filter array only when at least one filter is wanted, because setFilters
        // replaces the EditText's existing filters. For example, a limit of 10 with caps on yields
        // LengthFilter(10) followed by AllCaps.
        if (mLimitToChars > 0 || mTransformToCaps) {

            ArrayList<InputFilter> inputFilterArrayList = new ArrayList<>();

            if (mLimitToChars > 0) {
                inputFilterArrayList.add(new InputFilter.LengthFilter(mLimitToChars));
            }

            if (mTransformToCaps) {
                inputFilterArrayList.add(new InputFilter.AllCaps());
            }

            InputFilter[] inputFilters = new InputFilter[inputFilterArrayList.size()];

            for (int i = 0; i < inputFilterArrayList.size(); i++) {
                inputFilters[i] = inputFilterArrayList.get(i);
            }
            mInputEditText.setFilters(inputFilters);
        }

        if (mReadOnly) {
            // Turning off focus and the enabled state keeps the field from being edited, and the
            // darker text color marks it as read-only.
            mInputEditText.setFocusable(false);
            mInputEditText.setEnabled(false);
            mInputEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));
        }

        // Each animation runs for 250 ms, with ArgbEvaluator interpolating packed colors. Gaining
        // focus tints the icon from normal to highlight and the divider from light gray to
        // highlight; losing focus runs the reverse.
        mInputEditText.setOnFocusChangeListener((view, isFocused) -> {

            if (isFocused) {
                ValueAnimator backdoorEnterColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), mNormalColor, mHighlightColor);
                backdoorEnterColorAnimation.setDuration(250);
                // SRC_IN keeps the icon's shape and replaces its color with the animated value.
                backdoorEnterColorAnimation.addUpdateListener(animation -> mEditTextIcon.getDrawable().setColorFilter((Integer) animation.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
                backdoorEnterColorAnimation.start();

                ValueAnimator underlineHighlightAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorLightGray, mHighlightColor);
                underlineHighlightAnimation.setDuration(250);
                underlineHighlightAnimation.addUpdateListener(animator -> {
                    mBottomDivider.setBackgroundColor((Integer) animator.getAnimatedValue());
                });
                underlineHighlightAnimation.start();
            } else {
                ValueAnimator backdoorExitColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), mHighlightColor, mNormalColor);
                backdoorExitColorAnimation.setDuration(250);
                backdoorExitColorAnimation.addUpdateListener(animation -> mEditTextIcon.getDrawable().setColorFilter((Integer) animation.getAnimatedValue(), PorterDuff.Mode.SRC_IN));
                backdoorExitColorAnimation.start();


                ValueAnimator underlineExitAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), mHighlightColor, colorLightGray);
                underlineExitAnimation.setDuration(250);
                underlineExitAnimation.addUpdateListener(animator -> mBottomDivider.setBackgroundColor((Integer) animator.getAnimatedValue()));
                underlineExitAnimation.start();
            }
        });
    }

    /**
     * The setters forward to the inner EditText, then request a redraw and a new layout pass.
     */
    public void setText(String text) {
        mInputEditText.setText(text);
        invalidate();
        requestLayout();
    }

    public void setHint(int hint) {
        mInputEditText.setHint(hint);
        invalidate();
        requestLayout();
    }

    public void setHint(String hint) {
        mInputEditText.setHint(hint);
        invalidate();
        requestLayout();
    }

    /**
     * Converting the Editable to a String gives a snapshot that doesn't follow later edits.
     */
    public String getText() {
        return mInputEditText.getText().toString();
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        mInputEditText.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Adds rather than replaces, so several watchers can observe the inner EditText.
     */
    public void addOnTextChangedListener(TextWatcher textWatcher) {
        mInputEditText.addTextChangedListener(textWatcher);
    }
}
