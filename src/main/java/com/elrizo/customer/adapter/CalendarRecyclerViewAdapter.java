/*
 * Shows one cell per date from the list, with its weekday, day of month, short month name and
 * year. Dates before the day the adapter was created are coloured grey and the rest are
 * highlighted. Each bind loads the item's date into one shared Calendar and reads every shown
 * field from it, while each holder looks up its four text views once, when it is created.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrizo.customer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarRecyclerViewAdapter extends RecyclerView.Adapter<CalendarRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * mCalendar is reset to the item's date on every bind. mTodayCalendar holds the moment of
     * construction and is the fixed reference for the past-day test.
     */
    private Calendar mCalendar, mTodayCalendar;

    private List<Date> itemsData;

    public CalendarRecyclerViewAdapter(Context context, List<Date> itemsData) {
        mContext = context;
        this.itemsData = itemsData;
        mCalendar = Calendar.getInstance();
        mTodayCalendar = Calendar.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_item_calendar, null);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Every field read below comes from this shared Calendar, so it must be set before any of
        // them.
        mCalendar.setTime(itemsData.get(position));

        // Uses the default locale: "E" gives the short weekday name and "MMM" the short month
        // name.
        SimpleDateFormat dayFormat = new SimpleDateFormat("E");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");

        // Days before today are shown greyed out
        if (mCalendar.get(Calendar.YEAR) < mTodayCalendar.get(Calendar.YEAR)
                || (mCalendar.get(Calendar.YEAR) == mTodayCalendar.get(Calendar.YEAR)
                && mCalendar.get(Calendar.DAY_OF_YEAR) < mTodayCalendar.get(Calendar.DAY_OF_YEAR))) {

            // Example: with today on day 45 of the year, an item on day 44 of the same year, or on
            // any day of an earlier year, is grey.
            viewHolder.calendarDayTextView.setTextColor(mContext.getResources().getColor(R.color.colorMediumGray));
            viewHolder.calendarDateTextView.setTextColor(mContext.getResources().getColor(R.color.colorMediumGray));
            viewHolder.calendarMonthTextView.setTextColor(mContext.getResources().getColor(R.color.colorMediumGray));
        } else {
            // Today and every later date, including any day of a later year, get the highlighted
            // colour.
            viewHolder.calendarDayTextView.setTextColor(mContext.getResources().getColor(R.color.colorDialogHighlightedText));
            viewHolder.calendarDateTextView.setTextColor(mContext.getResources().getColor(R.color.colorDialogHighlightedText));
            viewHolder.calendarMonthTextView.setTextColor(mContext.getResources().getColor(R.color.colorDialogHighlightedText));
        }
        viewHolder.calendarDayTextView.setText(dayFormat.format(mCalendar.getTime()));
        // Appending "" turns the int into a String, because setText with an int argument would
        // treat it as a string resource id.
        viewHolder.calendarDateTextView.setText(mCalendar.get(Calendar.DATE) + "");
        viewHolder.calendarMonthTextView.setText(monthFormat.format(mCalendar.getTime()));
        viewHolder.calendarYearTextView.setText(mCalendar.get(Calendar.YEAR) + "");
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Static, so holders don't keep a reference to the adapter; views are found once here rather
     * than on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView calendarDateTextView;
        public TextView calendarDayTextView;
        public TextView calendarMonthTextView;
        public TextView calendarYearTextView;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            calendarDateTextView = (TextView) itemLayoutView.findViewById(R.id.calendarDateTextView);
            calendarDayTextView = (TextView) itemLayoutView.findViewById(R.id.calendarDayTextView);
            calendarMonthTextView = (TextView) itemLayoutView.findViewById(R.id.calendarMonthTextView);
            calendarYearTextView = (TextView) itemLayoutView.findViewById(R.id.calendarYearTextView);
        }
    }
}
