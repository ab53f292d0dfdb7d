/*
 * Builds a pickup date-and-time picker. init inflates the layout, binds its views and fills a
 * horizontal day strip with 91 dates starting two days before now-plus-offset. It also fills hour
 * (1–12), minute (00/15/30/45) and AM/PM wheels, preselected from that time rounded up to the next
 * quarter hour. Scrolling the strip stores the centred day as hyphen-joined text; Next combines it
 * with the wheel selections into one string for the listener, and Cancel just notifies it. A
 * previously chosen string, when given, replaces the wheel positions at once and scrolls the strip
 * after a delay.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.CalendarRecyclerViewAdapter;
import com.elrizo.customer.listener.DateTimeDialogActionListener;
import com.elrizo.customer.util.FontUtil;
import com.elrizo.customer.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimeDialogView extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind inside init; null before that call and after the binder's unbind.
     */
    @Bind(R.id.calendarSnappingRecyclerView)
    public SnappingRecyclerView calendarSnappingRecyclerView;

    @Bind(R.id.hourWheelView)
    public WheelView hourWheelView;

    @Bind(R.id.minutesWheelView)
    public WheelView minutesWheelView;

    @Bind(R.id.amPmWheelView)
    public WheelView amPmWheelView;

    @Bind(R.id.nextButtonTextView)
    public TextView nextButtonTextView;

    @Bind(R.id.cancelButtonTextView)
    public TextView cancelButtonTextView;

    @Bind(R.id.progressLayout)
    RelativeLayout progressLayout;

    /**
     * The same Calendar object that init steps through the date list, so it ends 88 days past the
     * offset time but keeps its time of day; selectDate relies on that shared time to find an
     * equal Date in the list.
     */
    private Calendar mReferenceCalendar;
    /**
     * Set only by the strip's scroll listener; stays null until a scroll reports a centred child.
     */
    private String mCurrentDate;
    private String mCurrentHour;
    private String mCurrentMinutes;

    /**
     * Expected as three space-separated parts: date, h:mm, and AM or PM, the same shape Next
     * produces.
     */
    private String mSelectedDateTime;
    private long mPickupOffsetMinutes;
    private DateTimeDialogActionListener mDateTimeDialogActionListener;

    /**
     * The offset, selected value and listener are stored before init because init reads the offset
     * and the selected value; only this constructor sets them.
     */
    public DateTimeDialogView(Context context, long pickupOffsetMinutes, String
            selectedDate, DateTimeDialogActionListener dateTimeDialogActionListener) {
        super(context);

        this.mSelectedDateTime = selectedDate;
        this.mPickupOffsetMinutes = pickupOffsetMinutes;
        this.mDateTimeDialogActionListener = dateTimeDialogActionListener;

        init();
    }

    /**
     * On this path the offset stays 0 and the listener and selected value stay null.
     */
    public DateTimeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateTimeDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_dialog_datetime_picker, this);
        ButterKnife.bind(this);

        //set calendar
        final List<Date> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        //increase minutes by offset time
        calendar.add(Calendar.MINUTE, (int) mPickupOffsetMinutes);
        calendar.getTime();

        // keep the calendar as reference for selecting dates later
        mReferenceCalendar = calendar;

        // HOUR runs 0–11 with 0 for twelve o'clock, and AM_PM is 0 for AM and 1 for PM; all three
        // are read before the calendar is moved back for the list.
        int hours = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int timeOfDay = calendar.get(Calendar.AM_PM);

        // Index 0 is two days before the offset day, so the offset day sits at index 2; with the
        // 90 added days the list holds 91 dates.
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        dateList.add(calendar.getTime());
        for (int i = 0; i < 90; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateList.add(calendar.getTime());
        }

        final CalendarRecyclerViewAdapter calendarRecyclerViewAdapter = new
                CalendarRecyclerViewAdapter(getContext(), dateList);

        calendarSnappingRecyclerView.setSnapEnabled(true, true);
        calendarSnappingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        calendarSnappingRecyclerView.setAdapter(calendarRecyclerViewAdapter);
        calendarSnappingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll enlarges the centred date text to 22sp and records its day, month
                // and year joined by hyphens, the order selectDate splits.
                View childCenterView = calendarSnappingRecyclerView.getCenterView();
                if (childCenterView != null) {
                    TextView calendarDateTextView = (TextView) childCenterView.findViewById(R.id
                            .calendarDateTextView);
                    TextView calendarMonthTextView = (TextView) childCenterView.findViewById(R.id
                            .calendarMonthTextView);
                    TextView calendarYearTextView = (TextView) childCenterView.findViewById(R.id
                            .calendarYearTextView);
                    calendarDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

                    mCurrentDate = calendarDateTextView.getText().toString() + "-" +
                            calendarMonthTextView.getText().toString() +
                            "-" + calendarYearTextView.getText().toString();
                }
            }
        });

        //setup hour
        List<String> hoursList = new ArrayList<>();
        // Index i holds hour i + 1, so index 11 is "12".
        for (int i = 1; i <= 12; i++) {
            hoursList.add(i + "");
        }
        hourWheelView.setItems(hoursList);

        //set offset minutes real time based on offset factor
        if (minutes >= 45) {
            hourWheelView.setSeletion(hours);
            if (hours == 11) {
                // Going from 11 to 12 crosses noon or midnight, so the AM/PM value flips between 0
                // and 1.
                timeOfDay = timeOfDay ^ 1;

                if (timeOfDay == 0) { // it is midnight
                    // The next day is index 3, one item past the offset day at index 2. The
                    // 500 ms delay lets the strip lay out children before one is measured.
                    new Handler().postDelayed(() -> {
                        View child = calendarSnappingRecyclerView.getChildAt(0);
                        calendarSnappingRecyclerView.smoothUserScrollBy(child.getWidth(), 0);
                    }, 500);
                }
            }
        } else {
            hourWheelView.setSeletion(hours - 1);
        }

        // HOUR 0 replaces the choice above. Minutes 1–44 select "12" at index 11, while
        // roundOffMinutes gives 0 for both 0 and 45–59, which select "1" at index 0; e.g. 12:50
        // becomes 1.
        if (hours == 0) {
            if (roundOffMinutes(minutes) == 0) {
                hourWheelView.setSeletion(0);
            } else {
                hourWheelView.setSeletion(11);
            }
        }

        List<String> minutesList = new ArrayList<>();
        minutesList.add("00");
        for (int i = 15; i < 60; i = i + 15) { // 15 30 45
            minutesList.add(String.valueOf(i));
        }
        minutesWheelView.setItems(minutesList);
        // Rounds up to the next quarter and then maps it to an index, e.g. 20 → 30 → index 2 and
        // 50 → 0 → index 0, matching the hour bump above.
        minutesWheelView.setSeletion(getPositionFromMinutes(roundOffMinutes(minutes)));

        List<String> amPmList = new ArrayList<>();
        amPmList.add("AM");
        amPmList.add("PM");
        amPmWheelView.setItems(amPmList);
        // Reads timeOfDay after any flip above.
        if (timeOfDay == 0) {
            amPmWheelView.setSeletion(0);
        } else {
            amPmWheelView.setSeletion(1);
        }

        // These are raw calendar numbers; Next overwrites both with the wheel selections before
        // building its string.
        mCurrentHour = hours + "";
        mCurrentMinutes = minutes + "";

        nextButtonTextView.setOnClickListener(view -> {
            mCurrentHour = hourWheelView.getSeletedItem();
            mCurrentMinutes = minutesWheelView.getSeletedItem();
            String currentTime;
            // An empty hour selection falls back to hour 1.
            if (mCurrentHour.isEmpty()) {
                currentTime = 1 + ":" + mCurrentMinutes;
            } else {
                currentTime = mCurrentHour + ":" + mCurrentMinutes;
            }
            // Produces date, space, h:mm, space, AM or PM, e.g. "<date> 4:15 PM", the shape the
            // constructor's selected value is split back into.
            String currentDateAndTime = mCurrentDate + " " + currentTime + " " + amPmWheelView
                    .getSeletedItem();
            mDateTimeDialogActionListener.onDateTimeSelected(currentDateAndTime);
        });
        cancelButtonTextView.setOnClickListener(view -> {
            mDateTimeDialogActionListener.onCancelSelected();
        });
        nextButtonTextView.setTypeface(FontUtil.getFontBold(getContext()));
        // A selected value needs at least three space-separated parts. The date scroll waits 500
        // ms so the strip has children to measure, while setTime runs now and replaces the wheel
        // positions taken from the current time.
        if (mSelectedDateTime != null && !mSelectedDateTime.isEmpty()) {
            String[] selectedDateTimeArray = mSelectedDateTime.split(" ");
            new Handler().postDelayed(() -> selectDate(dateList, selectedDateTimeArray[0]), 500);
            setTime(selectedDateTimeArray[1] + " " + selectedDateTimeArray[2]);
        }
        build();
    }

    /**
     * Requests a redraw and a new layout pass.
     */
    public void build() {
        invalidate();
        requestLayout();
    }

    /**
     * Moves the reference calendar to the given day, month and year while keeping its time of day,
     * so the result equals one list entry. The scroll is counted from index 2: position 5 scrolls
     * three child widths right, and a date outside the list gives −1, three widths left.
     */
    private void selectDate(List<Date> dateList, String selectedDate) {

        String[] selectedDateTimeArray = selectedDate.split("-");

        mReferenceCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(selectedDateTimeArray[0]));
        // StringUtil's result is parsed as a 1-based month number, while Calendar months are
        // 0-based, hence the − 1.
        mReferenceCalendar.set(Calendar.MONTH, Integer.parseInt(StringUtil
                .getMonthPositionFromName
                        (selectedDateTimeArray[1])) - 1);
        mReferenceCalendar.set(Calendar.YEAR, Integer.parseInt(selectedDateTimeArray[2]));

        int position = dateList.indexOf(mReferenceCalendar.getTime());

        View child = calendarSnappingRecyclerView.getChildAt(0);
        int scrollX = (child.getWidth() * (position - 2));
        calendarSnappingRecyclerView.smoothUserScrollBy(scrollX, 0);
    }

    /**
     * Parses "h:mm AM" style text. Minutes of 55 or more select the next hour (index h shows h +
     * 1), others select h at index h − 1, and hour 0 selects "12" at index 11.
     */
    private void setTime(String timeString) {

        String[] timeStringArray = timeString.split(" ");

        String[] timeArray = timeStringArray[0].split(":");

        int hours = Integer.parseInt(timeArray[0]);
        int minutes = Integer.parseInt(timeArray[1]);

        if (minutes >= 55) {
            hourWheelView.setSeletion(hours);
        } else {
            hourWheelView.setSeletion(hours - 1);
        }

        if (hours == 0) {
            hourWheelView.setSeletion(11);
        }

        minutesWheelView.setSeletion(getPositionFromMinutes(minutes));

        // Any marker other than AM, ignoring case, selects PM.
        if (timeStringArray[1].equalsIgnoreCase("AM")) {
            amPmWheelView.setSeletion(0);
        } else {
            amPmWheelView.setSeletion(1);
        }
    }

    /**
     * Rounds up to the next quarter hour: 1–14 → 15, 15–29 → 30, 30–44 → 45, and 45 and above → 0
     * for the following hour; 0 and negatives give 0.
     */
    private int roundOffMinutes(int minutes) {
        if (minutes > 0 && minutes < 15) {
            return 15;
        }
        if (minutes >= 15 && minutes < 30) {
            return 30;
        }
        if (minutes >= 30 && minutes < 45) {
            return 45;
        }
        if (minutes >= 45) {
            return 0;
        }
        return 0;
    }

    /**
     * Takes the smallest of 0, 15, 30, 45 and 60 that is not below minutes and divides it by 15: 0
     * → 0, 15 → 1, 20 → 2, 45 → 3, 50 → 4; values above 60 leave 0.
     */
    public int getPositionFromMinutes(int minutes) {
        int standardizedMinutes = 0;
        for (int i = 0; i <= 60; ) {
            if (minutes <= i) {
                standardizedMinutes = i;
                break;
            }
            i = i + 15;
        }
        return standardizedMinutes / 15;
    }

    /**
     * Changes only the cancel text's clickability, and toggleLoadingState sets it again later.
     */
    public void setCancelable(boolean cancelable) {
        cancelButtonTextView.setClickable(cancelable);
    }

    /**
     * Shows the progress overlay and blocks both buttons while loading; calling with false makes
     * cancel clickable again even after setCancelable(false).
     */
    public void toggleLoadingState(boolean loading) {
        if (loading) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
        nextButtonTextView.setClickable(!loading);
        cancelButtonTextView.setClickable(!loading);
    }
}
