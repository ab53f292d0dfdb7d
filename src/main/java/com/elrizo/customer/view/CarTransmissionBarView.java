/*
 * Draws up to three transmission choices from a GearTypesV1 list as a segmented bar, in a normal
 * or compact layout. init inflates the layout chosen by bar type and makes this view the click
 * handler for each option. setTransmissionTypes must run before setActionListener or
 * selectTransmission, since both read the list. A click restyles the chosen option through
 * resetBarSelection and selectOption and then reports that entry's value to the listener, while
 * selectTransmission restyles without reporting.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.config.GearTypesV1;

import java.util.List;

public class CarTransmissionBarView extends RelativeLayout implements View.OnClickListener {

    // Static members
    public static final int NORMAL = 0;
    /**
     * Any bar type other than NORMAL picks the slim layout and the compact text sizes.
     */
    public static final int COMPACT = 1;
    public static final String MANUAL = "manual";
    public static final String AUTOMATIC = "automatic";

    // Interface members
    public interface ActionListener {
        void onTransmissionTypeSelected(String mTransmissionType);
    }
    private ActionListener mActionListener;

    // UI members
    @Bind(R.id.option_1)
    TextView mOption1;
    @Bind(R.id.option_2)
    TextView mOption2;
    @Bind(R.id.option_3)
    TextView mOption3;
    @Bind(R.id.separator_1)
    View mSeparator1;
    @Bind(R.id.separator_2)
    View mSeparator2;

    /**
     * Set once by init from the constructor; decides the layout and every text size.
     */
    private int mBarType;
    /**
     * Option n shows entry n-1; null until setTransmissionTypes, and read by clicks, selection and
     * population.
     */
    private List<GearTypesV1> mTransmissionTypes;

    public CarTransmissionBarView(Context context) {
        super(context);
        init(NORMAL);
    }

    public CarTransmissionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are read so a layout can choose the bar type.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CarTransmissionBarView,
                0, 0);
        try {
            // Reads the first attribute of the styleable set, defaulting to NORMAL when it is
            // absent.
            int type = a.getInteger(0, NORMAL);
            init(type);
        } catch (Exception e) {
            // Any failure while reading still inflates the normal layout, and finally returns the
            // TypedArray, which must be recycled once read.
            init(NORMAL);
        } finally {
            a.recycle();
        }
    }

    public CarTransmissionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This constructor ignores attrs for the bar type and always uses NORMAL.
        init(NORMAL);
    }

    @Override
    public void onClick(View view) {
        // Option n reports the value of entry n-1, for example option 2 reports entry 1; styling
        // happens before the listener is called.
        switch (view.getId()) {
            case R.id.option_1:
                selectOption(1);
                mActionListener.onTransmissionTypeSelected(mTransmissionTypes.get(0).getValue());
                break;

            case R.id.option_2:
                selectOption(2);
                mActionListener.onTransmissionTypeSelected(mTransmissionTypes.get(1).getValue());
                break;

            case R.id.option_3:
                selectOption(3);
                mActionListener.onTransmissionTypeSelected(mTransmissionTypes.get(2).getValue());
                break;
        }
    }

    private void init(int type) {
        mBarType = type;
        if (type == NORMAL)
            inflate(getContext(), R.layout.view_car_transmission_bar, this);
        else
            inflate(getContext(), R.layout.car_transmission_bar_slim, this);

        // Binding must follow inflation, since the bound views are children of the inflated
        // layout.
        ButterKnife.bind(this);

        mOption1.setOnClickListener(this);
        mOption2.setOnClickListener(this);
        mOption3.setOnClickListener(this);
    }

    private void populateBarOptions(){
        // Restoring visibility first lets a shorter list set after a longer one hide the right
        // views.
        resetTripBar();

        // A list of more than three shows its first three; an empty list leaves the layout's own
        // text.
        switch(mTransmissionTypes.size()) {
            case 0:
                break;

            // One entry: only option 1 stays, with both separators hidden.
            case 1:
                mOption1.setText(mTransmissionTypes.get(0).getName());
                mSeparator1.setVisibility(GONE);

                mOption2.setVisibility(GONE);
                mSeparator2.setVisibility(GONE);
                mOption3.setVisibility(GONE);
                break;

            // Two entries: options 1 and 2 stay, option 3 goes, and both separators are hidden.
            case 2:
                mOption1.setText(mTransmissionTypes.get(0).getName());
                mSeparator1.setVisibility(GONE);

                mOption2.setText(mTransmissionTypes.get(1).getName());
                mSeparator2.setVisibility(GONE);

                mOption3.setVisibility(GONE);
                break;

            case 3:
            default:
                mOption1.setText(mTransmissionTypes.get(0).getName());

                mOption2.setText(mTransmissionTypes.get(1).getName());

                mOption3.setText(mTransmissionTypes.get(2).getName());
                break;
        }
    }

    /**
     * Makes every option and separator visible again; populateBarOptions then hides what the list
     * size needs.
     */
    private void resetTripBar() {
        mOption1.setVisibility(VISIBLE);
        mOption2.setVisibility(VISIBLE);
        mOption3.setVisibility(VISIBLE);
        mSeparator1.setVisibility(VISIBLE);
        mSeparator2.setVisibility(VISIBLE);
    }

    /**
     * Returns all three options to the unselected style: transparent background, normal colour,
     * default typeface, and the normal or compact size by bar type.
     */
    private void resetBarSelection() {
        // A colour of 0 has zero alpha, so the background is transparent.
        mOption1.setBackground(new ColorDrawable(0));
        mOption2.setBackground(new ColorDrawable(0));
        mOption3.setBackground(new ColorDrawable(0));

        mOption1.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption1.setTypeface(Typeface.DEFAULT);

        mOption2.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption2.setTypeface(Typeface.DEFAULT);

        mOption3.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption3.setTypeface(Typeface.DEFAULT);

        if (mBarType == NORMAL) {
            mOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size));
            mOption2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size));
            mOption3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size));
        } else {
            mOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_compact));
            mOption2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_compact));
            mOption3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_compact));
        }
    }

    // Options are numbered from 1; any other value only resets the selection
    private void selectOption(int option) {
        resetBarSelection();
        switch (option) {
            case 1:
                // Option 1 gets full rounding when it is the only option and left rounding when
                // others follow it.
                if (mTransmissionTypes.size() == 1) {
                    mOption1.setBackground(getResources().getDrawable(R.drawable.gray_full_rounded_rectangle));
                } else if (mTransmissionTypes.size() > 1) {
                    mOption1.setBackground(getResources().getDrawable(R.drawable.gray_left_rounded_rectangle));
                }
                mOption1.setTextColor(getResources().getColor(R.color.colorLightGreen));
                if (mBarType == NORMAL) {
                    mOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_selected));
                } else {
                    mOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_selected_compact));
                }
                mOption1.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            case 2:
                // Option 2 is right-rounded when it is the last of two, and a flat gray fill when
                // it sits between options 1 and 3.
                if (mTransmissionTypes.size() == 2) {
                    mOption2.setBackground(getResources().getDrawable(R.drawable.gray_right_rounded_rectangle));
                } else if (mTransmissionTypes.size() > 2) {
                    mOption2.setBackground(new ColorDrawable(getResources().getColor(R.color.colorLightestGray)));
                }
                mOption2.setTextColor(getResources().getColor(R.color.colorLightGreen));
                if (mBarType == NORMAL) {
                    mOption2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_selected));
                } else {
                    mOption2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_selected_compact));
                }
                mOption2.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            case 3:
                // Option 3 is always the last option, so it is always right-rounded.
                mOption3.setBackground(getResources().getDrawable(R.drawable.gray_right_rounded_rectangle));
                mOption3.setTextColor(getResources().getColor(R.color.colorLightGreen));
                if (mBarType == NORMAL) {
                    mOption3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_selected));
                } else {
                    mOption3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimensionPixelSize(R.dimen.car_transmission_text_size_selected_compact));
                }
                mOption3.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    /**
     * Keeps the caller's list and redraws texts and visibility; it does not change which option is
     * styled as selected.
     */
    public void setTransmissionTypes(List<GearTypesV1> mTransmissionTypes) {
        this.mTransmissionTypes = mTransmissionTypes;
        populateBarOptions();
    }

    /**
     * performClick runs onClick for option 1, so the new listener is told the first entry's value
     * at once; the list must already be set and hold at least one entry.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
        mOption1.performClick();
    }

    public void selectTransmission(String transmission) {
        // A probe holding only the value is matched by indexOf through GearTypesV1.equals.
        GearTypesV1 transmissionType = new GearTypesV1();
        transmissionType.setValue(transmission);
        // The 0-based index becomes an option number: index 2 gives option 3, and no match gives
        // -1 + 1 = 0, which only clears the selection.
        int position = mTransmissionTypes.indexOf(transmissionType) + 1;
        // No listener is called here.
        selectOption(position);
    }
}
