/*
 * Shows up to three favourite-type labels in a bar, styles one as selected, and tells a listener
 * which type was picked. setFavouriteTypes stores the list and rebuilds the bar, hiding unused
 * labels and separators and then selecting the first label. A tap restyles the tapped label and
 * maps its list entry to Home, Work or Other for the listener; selectDefaultOption and
 * selectGivenOption reuse that tap path. Selection styling and the tap mapping both read the list,
 * so it must be set before any tap.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

import java.util.List;

public class FavouritesBarView extends RelativeLayout implements View.OnClickListener{

    /**
     * A list entry that matches one of these, ignoring case, is reported as that constant; any
     * other entry is reported as Other.
     */
    public static final String HOME = "Home";
    public static final String WORK = "Work";
    public static final String OTHER = "Other";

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
     * Read on each tap, so it must be set before any option is clicked.
     */
    private ActionListener mActionListener;

    /**
     * Entries 0, 1 and 2 feed the first, second and third label; the list size also picks the
     * background shape of the selected label.
     */
    private List<String> mFavouriteTypes;


    public FavouritesBarView(Context context) {
        super(context);
        init();
    }

    public FavouritesBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FavouritesBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onClick(View v) {
        // Example: with entries ["work", "Gym"], a tap on option 1 reports Work, while a tap on
        // option 2 reports Other because "Gym" matches neither Home nor Work.
        switch (v.getId()){

            case R.id.option_1:
                selectOption(0);

                if (mFavouriteTypes.get(0).equalsIgnoreCase(HOME)) mActionListener.onFavouriteTypeSelected(HOME);
                else if (mFavouriteTypes.get(0).equalsIgnoreCase(WORK)) mActionListener.onFavouriteTypeSelected(WORK);
                else mActionListener.onFavouriteTypeSelected(OTHER);

                break;

            case R.id.option_2:
                selectOption(1);

                if (mFavouriteTypes.get(1).equalsIgnoreCase(HOME)) mActionListener.onFavouriteTypeSelected(HOME);
                else if (mFavouriteTypes.get(1).equalsIgnoreCase(WORK)) mActionListener.onFavouriteTypeSelected(WORK);
                else mActionListener.onFavouriteTypeSelected(OTHER);

                break;

            case R.id.option_3:
                selectOption(2);

                if (mFavouriteTypes.get(2).equalsIgnoreCase(HOME)) mActionListener.onFavouriteTypeSelected(HOME);
                else if (mFavouriteTypes.get(2).equalsIgnoreCase(WORK)) mActionListener.onFavouriteTypeSelected(WORK);
                else mActionListener.onFavouriteTypeSelected(OTHER);

                break;

            default:
                break;

        }
    }

    /*****         Initialization              *****/
    private void init(){
        // Inflates into this view itself, so the bind call below finds the option and separator
        // ids among its own children.
        inflate(getContext(), R.layout.view_trip_bar, this);
        ButterKnife.bind(this);
        mOption1.setOnClickListener(this);
        mOption2.setOnClickListener(this);
        mOption3.setOnClickListener(this);

        mOption1.setAllCaps(true);
        mOption2.setAllCaps(true);
        mOption3.setAllCaps(true);
    }

    /*****         Populate Options                *****/
    private void populateBarOptions() {

        // Shows everything first, so a shorter list set after a longer one does not keep the
        // earlier hiding.
        resetTripBar();

        // Each size shows that many labels and hides the rest along with their leading separators.
        // More than three entries fall to default: all three labels stay visible and keep their
        // previous text.
        switch (mFavouriteTypes.size()) {

            case 3:
                mOption1.setText(mFavouriteTypes.get(0));
                mOption2.setText(mFavouriteTypes.get(1));
                mOption3.setText(mFavouriteTypes.get(2));
                break;

            case 2:
                mOption1.setText(mFavouriteTypes.get(0));
                mOption2.setText(mFavouriteTypes.get(1));
                mSeparator2.setVisibility(View.GONE);
                mOption3.setVisibility(View.GONE);
                break;

            case 1:
                mOption1.setText(mFavouriteTypes.get(0));
                mSeparator1.setVisibility(View.GONE);
                mOption2.setVisibility(View.GONE);
                mSeparator2.setVisibility(View.GONE);
                mOption3.setVisibility(View.GONE);
                break;

            case 0:
                mOption1.setVisibility(View.GONE);
                mSeparator1.setVisibility(View.GONE);
                mOption2.setVisibility(View.GONE);
                mSeparator2.setVisibility(View.GONE);
                mOption3.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // Runs even for an empty list, where the first label is hidden.
        selectOption(0);

    }

    /*****         Reset Options                   *****/
    private void resetTripBar() {
        mOption1.setVisibility(View.VISIBLE);
        mOption2.setVisibility(View.VISIBLE);
        mOption3.setVisibility(View.VISIBLE);
        mSeparator1.setVisibility(View.VISIBLE);
        mSeparator2.setVisibility(View.VISIBLE);
    }

    private void resetBarSelection() {
        // Clears the selected look from all three labels, so only the label styled next stands
        // out.
        mOption1.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mOption2.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mOption3.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mOption1.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption1.setTypeface(Typeface.DEFAULT);
        mOption2.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption2.setTypeface(Typeface.DEFAULT);
        mOption3.setTextColor(getResources().getColor(R.color.colorTripBarTextNormal));
        mOption3.setTypeface(Typeface.DEFAULT);
    }

    private void selectOption(int optionPosition) {

        resetBarSelection();

        // The background depends on position and list size: fully rounded for a lone first label,
        // left-rounded for the first of several, right-rounded for the last, and a flat light
        // green fill for the middle of three.
        switch (optionPosition) {

            case 2:
                    mOption3.setBackground(getResources().getDrawable(R.drawable.green_right_rounded_rectangle));
                    mOption3.setTextColor(getResources().getColor(R.color.colorWhite));
                    mOption3.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            case 1:
                // With a list of size 1 or less, this label gets no background here, only the
                // white bold text.
                if (mFavouriteTypes.size()==2) {
                    mOption2.setBackground(getResources().getDrawable(R.drawable.green_right_rounded_rectangle));
                } else if (mFavouriteTypes.size()>2) {
                    mOption2.setBackground(new ColorDrawable(getResources().getColor(R.color.colorLightGreen)));
                }
                mOption2.setTextColor(getResources().getColor(R.color.colorWhite));
                mOption2.setTypeface(Typeface.DEFAULT_BOLD);
                break;

            case 0:
            if (mFavouriteTypes.size()==1) {
                mOption1.setBackground(getResources().getDrawable(R.drawable.green_full_rounded_rectangle));
            } else if (mFavouriteTypes.size()>1) {
                mOption1.setBackground(getResources().getDrawable(R.drawable.green_left_rounded_rectangle));
            }
            mOption1.setTextColor(getResources().getColor(R.color.colorWhite));
            mOption1.setTypeface(Typeface.DEFAULT_BOLD);
            break;

            default:
                break;
        }
    }

    /*****         Setter methods                  *****/
    public void setFavouriteTypes(List<String> favouriteTypes) {
        // Kept by reference: taps read the list live, while the label texts change only when this
        // setter runs again.
        mFavouriteTypes = favouriteTypes;
        populateBarOptions();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /*****         Other Public methods          *****/
    public void selectDefaultOption(){
        // Goes through the click handler, so the listener hears of the default choice just as if
        // the user had tapped it.
        mOption1.performClick();
    }

    public void selectGivenOption(int position){
        // Positions outside 0 to 2 are ignored.
        switch (position){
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
                break;
        }
    }

    /*****         Interfaces                  *****/
    public interface ActionListener {
        /**
         * The argument is always one of the three constants above.
         */
        void onFavouriteTypeSelected(String favouriteType);
    }
}
