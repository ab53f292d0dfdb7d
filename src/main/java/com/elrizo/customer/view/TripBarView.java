/*
 * A three-slot segmented bar that shows booking types from a list and reports the chosen type's
 * slug category to a listener. Construction inflates the layout, binds the slots and makes this
 * view their click handler. setBookingTypes then stores the list, shows or hides slots and
 * separators by its size, and highlights the first slot. A click, whether real or fired through
 * selectDefaultOption or selectSpecificOption, restyles the tapped slot and calls the listener.
 * The list and the listener are shared state read on every click, so both must be set before any
 * slot is clicked.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Color;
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
import com.elrizo.customer.model.rest.config.BookingType;

import java.util.List;

public class TripBarView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.option_1) TextView mOption1;
    @Bind(R.id.option_2) TextView mOption2;
    @Bind(R.id.option_3) TextView mOption3;
    @Bind(R.id.separator_1) View mSeparator1;
    @Bind(R.id.separator_2) View mSeparator2;

    /**
     * Set only by setBookingTypes. populateBarOptions, selectOption, onClick and
     * selectSpecificOption all read it, so it must be assigned before any of them runs.
     */
    private List<BookingType> mBookingTypes;

    public interface ActionListener {
        void onTripTypeSelected(String tripType);
    }

    /**
     * Invoked on every slot click, so setActionListener must run before the first click, including
     * clicks fired by selectDefaultOption or selectSpecificOption.
     */
    private ActionListener mActionListener;

    public TripBarView(Context context) {
        super(context);
        init();
    }

    public TripBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TripBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Slot N maps to list index N-1, and selectOption restyles the bar before the listener hears
     * of it. The slug is matched case-insensitively against round_trip and one_way_trip, and
     * anything else, for example a slug of hourly, is reported as outstation. The listener
     * therefore only ever receives one of those three strings.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_1:
                selectOption(0);
                if (mBookingTypes.get(0).getSlug().equalsIgnoreCase("round_trip")) {
                    mActionListener.onTripTypeSelected("round_trip");
                } else if (mBookingTypes.get(0).getSlug().equalsIgnoreCase("one_way_trip")) {
                    mActionListener.onTripTypeSelected("one_way_trip");
                } else {
                    mActionListener.onTripTypeSelected("outstation");
                }
                break;

            case R.id.option_2:
                selectOption(1);
                if (mBookingTypes.get(1).getSlug().equalsIgnoreCase("round_trip")) {
                    mActionListener.onTripTypeSelected("round_trip");
                } else if (mBookingTypes.get(1).getSlug().equalsIgnoreCase("one_way_trip")) {
                    mActionListener.onTripTypeSelected("one_way_trip");
                } else {
                    mActionListener.onTripTypeSelected("outstation");
                }
                break;

            case R.id.option_3:
                selectOption(2);
                if (mBookingTypes.get(2).getSlug().equalsIgnoreCase("round_trip")) {
                    mActionListener.onTripTypeSelected("round_trip");
                } else if (mBookingTypes.get(2).getSlug().equalsIgnoreCase("one_way_trip")) {
                    mActionListener.onTripTypeSelected("one_way_trip");
                } else {
                    mActionListener.onTripTypeSelected("outstation");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Inflating must come before ButterKnife.bind, because binding looks up the option and
     * separator views among the children just added. The click listeners then go on the bound
     * slots.
     */
    private void init() {
        inflate(getContext(), R.layout.view_trip_bar, this);
        ButterKnife.bind(this);

        mOption1.setOnClickListener(this);
        mOption2.setOnClickListener(this);
        mOption3.setOnClickListener(this);
    }

    /**
     * Starting from resetTripBar makes each call independent of the previous list, so each case
     * only hides what its size leaves unused. Example: a two-entry list fills slots 1 and 2, hides
     * separator 2 and slot 3, and keeps separator 1 between the two visible slots.
     */
    private void populateBarOptions() {
        resetTripBar();

        // A list longer than three hits the default case: all three slots and both separators stay
        // visible and show the first three entries.
        switch (mBookingTypes.size()) {

            // An empty list hides everything. selectOption(0) below still runs and makes slot 1's
            // text white and bold, but no size branch there sets its background.
            case 0:
                mOption1.setVisibility(GONE);
                mSeparator1.setVisibility(GONE);

                mOption2.setVisibility(GONE);
                mSeparator2.setVisibility(GONE);

                mOption3.setVisibility(GONE);
                break;

            case 1:
                mOption1.setText(mBookingTypes.get(0).getName());
                mSeparator1.setVisibility(GONE);

                mOption2.setVisibility(GONE);
                mSeparator2.setVisibility(GONE);

                mOption3.setVisibility(GONE);
                break;

            case 2:
                mOption1.setText(mBookingTypes.get(0).getName());
                mOption2.setText(mBookingTypes.get(1).getName());
                mSeparator2.setVisibility(GONE);

                mOption3.setVisibility(GONE);
                break;

            case 3:
                mOption1.setText(mBookingTypes.get(0).getName());
                mOption2.setText(mBookingTypes.get(1).getName());
                mOption3.setText(mBookingTypes.get(2).getName());
                break;

            default:
                mOption1.setText(mBookingTypes.get(0).getName());
                mOption2.setText(mBookingTypes.get(1).getName());
                mOption3.setText(mBookingTypes.get(2).getName());
                break;
        }

        // The first slot is highlighted on every repopulation, but only visually; the listener is
        // not called until a click happens.
        selectOption(0);
    }

    private void resetTripBar() {
        mOption1.setVisibility(VISIBLE);
        mOption2.setVisibility(VISIBLE);
        mOption3.setVisibility(VISIBLE);

        mSeparator1.setVisibility(VISIBLE);
        mSeparator2.setVisibility(VISIBLE);
    }

    /**
     * Returns all three slots to a transparent background, normal colour, default typeface and
     * normal size. After selectOption, exactly one slot therefore carries the selected style.
     */
    private void resetBarSelection() {
        mOption1.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mOption2.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mOption3.setBackground(new ColorDrawable(Color.TRANSPARENT));

        mOption1.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption1.setTypeface(Typeface.DEFAULT);
        mOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.trip_type_text_size));

        mOption2.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption2.setTypeface(Typeface.DEFAULT);
        mOption2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.trip_type_text_size));

        mOption3.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption3.setTypeface(Typeface.DEFAULT);
        mOption3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.trip_type_text_size));
    }

    /**
     * The background shape depends on where the slot sits in the visible bar. A lone first slot
     * gets a fully rounded shape and a first slot with neighbours gets a left-rounded one. A last
     * slot gets a right-rounded one, and a middle slot (position 1 of three or more) gets a flat
     * light-green fill. Positions outside 0..2 leave every slot in the reset style.
     */
    private void selectOption(int position) {
        resetBarSelection();

        switch (position) {

            case 0:
                // With an empty list neither branch matches, so slot 1 keeps the transparent
                // background set by resetBarSelection.
                if (mBookingTypes.size() == 1) {
                    mOption1.setBackground(getResources().getDrawable(R.drawable.green_full_rounded_rectangle));
                } else if (mBookingTypes.size() > 1) {
                    mOption1.setBackground(getResources().getDrawable(R.drawable.green_left_rounded_rectangle));
                }

                mOption1.setTextColor(getResources().getColor(R.color.colorWhite));
                mOption1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.trip_type_text_size_selected));
                mOption1.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            case 1:
                if (mBookingTypes.size() == 2) {
                    mOption2.setBackground(getResources().getDrawable(R.drawable.green_right_rounded_rectangle));
                } else if (mBookingTypes.size() > 2) {
                    mOption2.setBackground(new ColorDrawable(getResources().getColor(R.color.colorLightGreen)));
                }

                mOption2.setTextColor(getResources().getColor(R.color.colorWhite));
                mOption2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.trip_type_text_size_selected));
                mOption2.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            case 2:
                // Slot 3 is visible only for three or more entries, where it is always the right
                // end, so no size check is needed.
                mOption3.setBackground(getResources().getDrawable(R.drawable.green_right_rounded_rectangle));

                mOption3.setTextColor(getResources().getColor(R.color.colorWhite));
                mOption3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.trip_type_text_size_selected));
                mOption3.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            default:
                break;
        }
    }

    /**
     * Replacing the list re-runs the layout and resets the highlight to slot 1 without notifying
     * the listener.
     */
    public void setBookingTypes(List<BookingType> bookingTypes) {
        mBookingTypes = bookingTypes;
        populateBarOptions();
    }

    public void setActionListener(ActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    /**
     * performClick routes through onClick, so this both highlights slot 1 and reports its type to
     * the listener.
     */
    public void selectDefaultOption() {
        mOption1.performClick();
    }

    /**
     * Finds the first entry whose slug equals option, ignoring case, and clicks its slot. An
     * unknown option leaves index at 0, and a match beyond the third entry falls into the default
     * case; both click slot 1. Example: with types [one_way_trip, round_trip] and option
     * "ROUND_TRIP", index becomes 1 and slot 2 is clicked, which reports round_trip.
     */
    public void selectSpecificOption(String option) {
        int index = 0;
        for (int i = 0; i < mBookingTypes.size(); i ++) {
            if (mBookingTypes.get(i).getSlug().equalsIgnoreCase(option)) {
                index = i;
                break;
            }
        }

        switch (index) {

            case 0:
                mOption1.performClick();
                break;
            case 1:
                mOption2.performClick();
                break;
            case 2:
                mOption3.performClick();
                break;

            default:
                mOption1.performClick();
                break;
        }
    }
}
