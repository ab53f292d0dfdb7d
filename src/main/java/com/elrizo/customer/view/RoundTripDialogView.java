/*
 * Lets the user pick a duration on two wheels and returns it as text. In normal mode the wheels
 * hold hours and five-minute steps; in outstation mode they hold days and hour choices from the
 * app config. init fills the wheels, preselects the value parsed from the input string and wires
 * apply and cancel to the RoundTripDialogActionListener. Apply formats the selection back into the
 * "N unit M unit" shape that init parses.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.listener.RoundTripDialogActionListener;
import com.elrizo.customer.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class RoundTripDialogView extends RelativeLayout {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_OUTSTATION = 1;

    @Bind(R.id.hourWheelView)
    public WheelView hourWheelView;

    @Bind(R.id.minutesWheelView)
    public WheelView minutesWheelView;

    @Bind(R.id.applyButtonTextView)
    public TextView applyButtonTextView;

    @Bind(R.id.cancelButtonTextView)
    public TextView cancelButtonTextView;

    @Bind(R.id.time_unit_leading)
    TextView timeUnitLeadingTextView;

    @Bind(R.id.time_unit_trailing)
    TextView timeUnitTrailingTextView;

    private RoundTripDialogActionListener mRoundTripDialogActionListener;
    private String mFormattedInputTime;
    private int mMode;

    /**
     * formattedInputTime needs numbers as its first and third space-separated tokens, as in "3
     * hours 15 minutes". Mode and listener are stored before init, which reads them.
     */
    public RoundTripDialogView(Context context, String formattedInputTime, int mode, RoundTripDialogActionListener roundTripDialogActionListener) {
        super(context);
        mFormattedInputTime = formattedInputTime;
        mMode = mode;
        mRoundTripDialogActionListener = roundTripDialogActionListener;
        init();
    }

    public RoundTripDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundTripDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_round_trip, this);
        ButterKnife.bind(this);

        List<String> hourList = new ArrayList<>();
        int hourLowerLimit = 0;
        int hourUpperLimit = 0;
        if (mMode == MODE_NORMAL) {
            hourLowerLimit = AppController.getInstance().getAppConfigResponse().getRoundTripUsageLowerLimit();
            hourUpperLimit = AppController.getInstance().getAppConfigResponse().getRoundTripUsageUpperLimit();
        } else {
            hourLowerLimit = AppController.getInstance().getAppConfigResponse().getOutstationUsageDaysLowerLimit();
            hourUpperLimit = AppController.getInstance().getAppConfigResponse().getOutstationUsageDaysUpperLimit();
        }
        // The first wheel lists every integer from the lower to the upper limit inclusive; for
        // example, limits 1 and 4 give "1", "2", "3", "4".
        for (int i = hourLowerLimit; i <= hourUpperLimit; i++) {
            hourList.add("" + i);
        }
        // "3 hours 15 minutes" splits into 3, hours, 15 and minutes, giving 3 and 15. The third
        // token is parsed in both modes, and parseInt throws on a token that is not a number.
        String[] splitTimeArray = mFormattedInputTime.split(" ");
        int currentSelectedHour = Integer.parseInt(splitTimeArray[0]);
        int currentSelectedMinutes = Integer.parseInt(splitTimeArray[2]);
        hourWheelView.setItems(hourList);
        // The index is the parsed value minus the lower limit. With a lower limit of 1, "3 hours"
        // selects "3" at index 2.
        hourWheelView.setSeletion(currentSelectedHour - hourLowerLimit);

        List<String> minutesList = new ArrayList<>();

        switch (mMode) {
            case MODE_NORMAL:
                timeUnitLeadingTextView.setText("hours");
                timeUnitTrailingTextView.setText("min");
                // The list ends up as "00", "05", then 10 to 55 in steps of 5. That is twelve
                // entries whose index times 5 is the minute value, which getPositionFromMinutes
                // relies on.
                minutesList.add("00");
                minutesList.add("05");
                for (int i = 10; i < 60; i = i + 5) {
                    minutesList.add("" + i);
                }
                break;
            case MODE_OUTSTATION:
                timeUnitLeadingTextView.setText("days");
                timeUnitTrailingTextView.setText("hours");
                List<Integer> hoursChoice = AppController.getInstance().getAppConfigResponse().getOutstationUsageHoursChoice();

                for (Integer choice : hoursChoice) {
                    minutesList.add(String.valueOf(choice));
                }

                break;
        }

        minutesWheelView.setItems(minutesList);

        // Only normal mode preselects the second wheel; in outstation mode no selection is set on
        // it here.
        if (mMode == MODE_NORMAL) {
            minutesWheelView.setSeletion(getPositionFromMinutes(currentSelectedMinutes));
        }

        applyButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel texts are joined with the mode's units. For example, "3" and "15" in
                // normal mode give "3 hours 15 minutes", which init can parse again.
                String hourSelected = hourWheelView.getSeletedItem();
                String minutesSelected = minutesWheelView.getSeletedItem();
                String formattedTime;
                if (mMode == MODE_NORMAL) {
                    formattedTime = hourSelected + " hours " + minutesSelected + " minutes";
                } else {
                    formattedTime = hourSelected + " days " + minutesSelected + " hours";
                }

                mRoundTripDialogActionListener.onTimeSelected(formattedTime);
            }
        });

        cancelButtonTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRoundTripDialogActionListener.onCancelSelected();
            }
        });

        applyButtonTextView.setTypeface(FontUtil.getFontBold(getContext()));
    }

    public void build() {
        invalidate();
        requestLayout();
    }

    // Index of the first 5-minute step not below the given minutes; 0 when none matches.
    public int getPositionFromMinutes(int minutes) {
        // For 12 the loop checks 0, 5 and 10, then stops at 15, because 12 <= 15. The result is 15
        // / 5 = 3, the index of "15", so values between steps round up.
        int position = 0;
        for (int i = 0; i < 56; i = i + 5) {
            if (minutes <= i) {
                position = i;
                break;
            }
        }
        return position / 5;
    }

}
