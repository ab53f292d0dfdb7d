/*
 * A row of booking-type buttons shown in a RecyclerView grid. updateButtonsList fills or refreshes
 * the grid from a list, clicks go to an optional OnButtonClickListener, and toggleButtonLoading
 * asks the adapter to show or hide a loader on the button with a given slug. The adapter is
 * created on the first non-empty update and reused after that, so toggleButtonLoading needs that
 * update to have happened first.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.BookingButtonsRecyclerViewAdapter;
import com.elrizo.customer.model.rest.location.BookingTypeButton;

import java.util.ArrayList;
import java.util.List;

public class BookingButtonsView extends RelativeLayout {
	@Bind(R.id.buttonsGridRecyclerView) RecyclerView mButtonsGridRecyclerView;
	/**
	 * Backing list handed to the adapter; later updates replace its contents rather than the list
	 * object.
	 */
	private List<BookingTypeButton> mBookingTypeButtons = new ArrayList<>();
	private OnButtonClickListener mOnButtonClickListener;
	private BookingButtonsRecyclerViewAdapter mBookingButtonsRecyclerViewAdapter;

	public BookingButtonsView(Context context) {
		super(context);
		init();
	}

	public BookingButtonsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BookingButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.view_booking_buttons, this);
		ButterKnife.bind(this);
		mButtonsGridRecyclerView.setHasFixedSize(true);
	}
	public void updateButtonsList(@NonNull List<BookingTypeButton> bookingTypeButtons) {

		// An empty list is ignored, leaving the current buttons and layout manager unchanged.
		if(bookingTypeButtons.isEmpty()) {
			return;
		}

		// Span count equals the number of buttons, so with four buttons the grid has four columns
		// and all of them sit in one row.
		mButtonsGridRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), bookingTypeButtons.size()));

		if (mBookingTypeButtons.isEmpty()) {
			mBookingTypeButtons.addAll(bookingTypeButtons);
			mBookingButtonsRecyclerViewAdapter  = new BookingButtonsRecyclerViewAdapter(getContext(), mBookingTypeButtons, new BookingButtonsRecyclerViewAdapter.OnItemClickListener() {
				@Override public void onItemClick(BookingTypeButton bookingTypeButton) {
					// Checked at click time, so the listener may be set before or after the
					// buttons are filled.
					if(mOnButtonClickListener != null) {
						mOnButtonClickListener.onButtonClicked(bookingTypeButton);
					}
				}
			});
			mButtonsGridRecyclerView.setAdapter(mBookingButtonsRecyclerViewAdapter);
		} else {
			mBookingTypeButtons.clear();
			mBookingTypeButtons.addAll(bookingTypeButtons);
			mBookingButtonsRecyclerViewAdapter.notifyDataSetChanged();
		}
	}

	public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
		this.mOnButtonClickListener = onButtonClickListener;
	}

	public void toggleButtonLoading(String buttonSlug, boolean show) {
		// A fresh button carrying only the slug is passed to identify which button's loader to
		// toggle.
		BookingTypeButton bookingTypeButton = new BookingTypeButton();
		bookingTypeButton.setButtonSlug(buttonSlug);
		mBookingButtonsRecyclerViewAdapter.toggleLoader(mButtonsGridRecyclerView, bookingTypeButton, show);
	}

	public interface OnButtonClickListener {
		void onButtonClicked(BookingTypeButton bookingTypeButton);
	}
}
