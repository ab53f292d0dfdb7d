/*
 * Shows booking buttons in a RecyclerView, drawing each with a hollow or a filled row layout
 * chosen by the button's filled flag, and reports a tapped row to the listener as its
 * BookingTypeButton. Every row's click goes through the adapter's one onClick, which drops taps
 * that come within a second of the last accepted tap. The caller passes the same RecyclerView to
 * toggleLoader to swap a row's label for its progress indicator, and to switch clicking off or on
 * for all laid-out rows while work for that button runs.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.model.rest.location.BookingTypeButton;
import com.elrizo.customer.view.TradeGothicTextView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

public class BookingButtonsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<BookingTypeButton> mBookingTypeButtons;
    /**
     * Minimum gap in milliseconds between two accepted taps, measured against wall-clock time in
     * onClick.
     */
    private final long CLICK_TIME_INTERVAL = 1000;
    //Click events
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at construction time, so taps in the first second after the adapter is built are
     * dropped; only accepted taps move it forward.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private final int BUTTON_HOLLOW = 0;
    private final int BUTTON_FILLED = 1;

    public BookingButtonsRecyclerViewAdapter(Context context, List<BookingTypeButton> bookingTypeButtons, OnItemClickListener onItemClickListener) {
        mContext = context;
        mBookingTypeButtons = bookingTypeButtons;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For a list [hollow, filled], row 0 gets type 0 and the hollow layout, and row 1 gets
        // type 1 and the filled layout.
        return mBookingTypeButtons.get(position).getIsFilled() ? BUTTON_FILLED : BUTTON_HOLLOW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case BUTTON_HOLLOW:
                viewHolder = new ViewHolderButtonHollow(layoutInflater.inflate(R.layout.single_item_booking_button_hollow, parent, false));
                break;
            case BUTTON_FILLED:
                viewHolder = new ViewHolderButtonFilled(layoutInflater.inflate(R.layout.single_item_booking_button_filled, parent, false));
                break;
            // getItemViewType returns only the two codes above, so this fallback to the filled
            // layout covers any other value.
            default:
                viewHolder = new ViewHolderButtonFilled(layoutInflater.inflate(R.layout.single_item_booking_button_filled, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BookingTypeButton bookingTypeButton = mBookingTypeButtons.get(position);

        // The cast follows the holder's own view type, which is the class onCreateViewHolder built
        // for that type.
        switch (holder.getItemViewType()) {
            case BUTTON_HOLLOW:
                populateHollowView((ViewHolderButtonHollow) holder, bookingTypeButton);
                break;
            case BUTTON_FILLED:
                populateFilledView((ViewHolderButtonFilled) holder, bookingTypeButton);
                break;
            default:
                //Empty case default
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mBookingTypeButtons.size();
    }


    public class ViewHolderButtonHollow extends RecyclerView.ViewHolder {

        @Bind(R.id.buttonText)
        TradeGothicTextView buttonText;

        @Bind(R.id.apiCallIndicator)
        CircularProgressView apiCallIndicator;

        public ViewHolderButtonHollow(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ButterKnife.bind must run first, because buttonText is null until it is filled; the
            // label keeps its current typeface but is made bold.
            buttonText.setTypeface(buttonText.getTypeface(), Typeface.BOLD);
            // All rows share the adapter as click listener, and onClick works out the row from the
            // clicked view.
            itemView.setOnClickListener(BookingButtonsRecyclerViewAdapter.this);
        }
    }

    public class ViewHolderButtonFilled extends RecyclerView.ViewHolder {

        @Bind(R.id.buttonText)
        TradeGothicTextView buttonText;

        @Bind(R.id.apiCallIndicator)
        CircularProgressView apiCallIndicator;

        public ViewHolderButtonFilled(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            buttonText.setTypeface(buttonText.getTypeface(), Typeface.BOLD);
            itemView.setOnClickListener(BookingButtonsRecyclerViewAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Example: after a tap accepted at 5000 ms, a tap at 5600 is dropped (600 < 1000) without
        // moving lastClickTime, and a tap at 6000 is accepted (1000 is not below 1000).
        if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) {
            return;
        }
        lastClickTime = currentClickTime;
        // The row view must be a direct child of the RecyclerView for this cast; its layout
        // position is then used as the index into mBookingTypeButtons.
        RecyclerView rv = (RecyclerView) v.getParent();
        int position = rv.getChildLayoutPosition(v);
        // With a null listener, taps are still debounced but not reported.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mBookingTypeButtons.get(position));
        }
    }

    private void populateFilledView(ViewHolderButtonFilled viewHolderButtonFilled, BookingTypeButton bookingTypeButton) {
        viewHolderButtonFilled.buttonText.setText(bookingTypeButton.getButtonText());
    }

    private void populateHollowView(ViewHolderButtonHollow viewHolderButtonHollow, BookingTypeButton bookingTypeButton) {
        viewHolderButtonHollow.buttonText.setText(bookingTypeButton.getButtonText());
    }

    /**
     * Shows the progress indicator in the row holding bookingTypeButton when show is true, and
     * restores its label when false. Then it sets every laid-out row's clickable state to the
     * opposite of show.
     */
    public void toggleLoader(RecyclerView rvBookingTypeButtons, BookingTypeButton bookingTypeButton, boolean show) {

        // indexOf matches by equals; for a button not in the list it returns -1, and the get call
        // below then throws.
        int selectedButtonPosition = mBookingTypeButtons.indexOf(bookingTypeButton);

        // The child is read at the same index as the list position; it is made clickable or not
        // after the visibility swap.
        View selectedChildView = rvBookingTypeButtons.getChildAt(selectedButtonPosition);

        if (mBookingTypeButtons.get(selectedButtonPosition).getIsFilled()) {

            // The filled flag picks the holder class, the same way getItemViewType chose the
            // layout. A null holder, for a row that is not laid out, leaves visibility unchanged.
            ViewHolderButtonFilled viewHolderButtonFilled = (ViewHolderButtonFilled) rvBookingTypeButtons.findViewHolderForAdapterPosition(mBookingTypeButtons.indexOf(bookingTypeButton));
            if (viewHolderButtonFilled != null) {
                if (show) {
                    // Indicator and label are swapped together, so only one of them is visible at
                    // a time.
                    viewHolderButtonFilled.apiCallIndicator.setVisibility(View.VISIBLE);
                    viewHolderButtonFilled.buttonText.setVisibility(View.GONE);
                } else {
                    viewHolderButtonFilled.apiCallIndicator.setVisibility(View.GONE);
                    viewHolderButtonFilled.buttonText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ViewHolderButtonHollow viewHolderButtonHollow = (ViewHolderButtonHollow) rvBookingTypeButtons.findViewHolderForAdapterPosition(mBookingTypeButtons.indexOf(bookingTypeButton));
            if (viewHolderButtonHollow != null) {
                if (show) {
                    viewHolderButtonHollow.apiCallIndicator.setVisibility(View.VISIBLE);
                    viewHolderButtonHollow.buttonText.setVisibility(View.GONE);
                } else {
                    viewHolderButtonHollow.apiCallIndicator.setVisibility(View.GONE);
                    viewHolderButtonHollow.buttonText.setVisibility(View.VISIBLE);
                }
            }
        }
        if (selectedChildView != null) {
            selectedChildView.setClickable(!show);
        }
        // The other rows get the same clickable value, so no row takes taps while show is true
        // until this runs again with false; indexes with no child view are skipped.
        for (int i = 0; i < mBookingTypeButtons.size(); i++) {
            if (i != selectedButtonPosition) {
                View currentChildView = rvBookingTypeButtons.getChildAt(i);
                if (currentChildView != null)
                    currentChildView.setClickable(!show);
            }
        }
    }

    /**
     * Gets the model of the tapped row, not its position.
     */
    public static interface OnItemClickListener {
        public void onItemClick(BookingTypeButton bookingTypeButton);

    }
}
