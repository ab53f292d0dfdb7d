/*
 * An action bar for a trip screen whose buttons depend on the trip stage. setMode stores one of
 * three stage constants and rebuilds the RecyclerView with a layout manager and adapter for that
 * stage's labels. Every item tap is forwarded as its label string to the ItemClickListener. The
 * listener field is read only when an item is tapped, so it has to be set before the user taps.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;
import com.elrizo.customer.adapter.BottomActionsGridAdapter;
import com.elrizo.customer.adapter.BottomActionsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomActionsBarView extends RelativeLayout {

	/**
	 * Mode values accepted by setMode; any other value is stored but leaves the current layout
	 * manager and adapter as they were.
	 */
	public static final int BOOKING_CONFIRMED = 0;
	public static final int DRIVER_ON_WAY = 1;
	public static final int TRIP_ONGOING = 2;

	private int mMode;

	@Bind(R.id.bottomActions) RecyclerView mBottomActions;

	private ItemClickListener mItemClickListener;
	private Context mContext;

	public BottomActionsBarView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public BottomActionsBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BottomActionsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.view_bottom_actions_bar, this);
		ButterKnife.bind(this);
		// Fixed size lets the RecyclerView skip re-measuring itself when its adapter contents
		// change.
		mBottomActions.setHasFixedSize(true);
	}

	private void setupBookingConfirmedMode() {
		// Three columns for three labels, so help, cancel and fare chart fill exactly one row of
		// the staggered grid.
		mBottomActions.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		List<String> itemList = new ArrayList<>();
		itemList.add(getContext().getString(R.string.option_help));
		itemList.add(getContext().getString(R.string.option_cancel));
		itemList.add(getContext().getString(R.string.option_fare_chart));
		BottomActionsGridAdapter bottomActionsGridAdapter = new BottomActionsGridAdapter(getContext(), itemList, new BottomActionsGridAdapter.OnItemClickListener() {
			@Override public void onItemClick(String itemName) {
				// Labels come from string resources, so the listener receives the localized text
				// and must compare it against the same resources.
				mItemClickListener.onItemClick(itemName);
			}
		});
		mBottomActions.setAdapter(bottomActionsGridAdapter);
	}

	private void setupDriverOnWayMode() {
		// Driver-on-way and trip-ongoing both use a horizontal list of four labels; they differ in
		// which labels appear and in what order.
		mBottomActions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		List<String> itemList = new ArrayList<>();
		itemList.add(getContext().getString(R.string.option_contact));
		itemList.add(getContext().getString(R.string.option_send_status));
		itemList.add(getContext().getString(R.string.option_help));
		itemList.add(getContext().getString(R.string.option_cancel));
		BottomActionsListAdapter bottomActionsListAdapter = new BottomActionsListAdapter(getContext(), itemList, new BottomActionsListAdapter.OnItemClickListener() {
			@Override public void onItemClick(String itemName) {
				mItemClickListener.onItemClick(itemName);
			}
		});
		mBottomActions.setAdapter(bottomActionsListAdapter);
	}

	private void setupTripOngoingMode() {
		mBottomActions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		List<String> itemList = new ArrayList<>();
		itemList.add(getContext().getString(R.string.option_contact));
		itemList.add(getContext().getString(R.string.option_help));
		itemList.add(getContext().getString(R.string.option_send_status));
		itemList.add(getContext().getString(R.string.option_fare_chart));
		BottomActionsListAdapter bottomActionsListAdapter = new BottomActionsListAdapter(getContext(), itemList, new BottomActionsListAdapter.OnItemClickListener() {
			@Override public void onItemClick(String itemName) {
				mItemClickListener.onItemClick(itemName);
			}
		});
		mBottomActions.setAdapter(bottomActionsListAdapter);
	}

	public int getMode() {
		return mMode;
	}

	/**
	 * Each call builds a new adapter and layout manager, so calling it again with the same mode
	 * still rebuilds the list.
	 */
	public void setMode(int mode) {
		mMode = mode;
		switch (mode) {
			case BOOKING_CONFIRMED:
				setupBookingConfirmedMode();
				break;
			case DRIVER_ON_WAY:
				setupDriverOnWayMode();
				break;
			case TRIP_ONGOING:
				setupTripOngoingMode();
				break;
		}
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	public interface ItemClickListener {
		void onItemClick(String itemName);
	}
}
