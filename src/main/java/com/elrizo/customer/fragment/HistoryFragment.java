/*
 * Lists the current user's past bookings. Once views are bound and the loader is tinted, a history
 * request runs for the logged-in user's id. Its callback fills the list, hides the loader, and on
 * a tap opens a details screen with the booking's fields as intent extras. With no network, or on
 * a failed request, only the loader is hidden. The book button hands control to the drawer
 * activity's booking fragment.
 */
package com.elrizo.customer.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.common.util.AppUtils;
import com.elrizo.customer.AppController;
import com.elrizo.customer.R;
import com.elrizo.customer.activity.HistoryDetailsActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.elrizo.customer.adapter.DriveRecyclerViewAdapter;
import com.elrizo.customer.model.rest.history.Booking;
import com.elrizo.customer.model.rest.history.HistoryApiResponse;
import com.elrizo.customer.util.FontUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

@Deprecated
public class HistoryFragment extends Fragment {
    @Bind(R.id.myDrivesRecyclerView)
    RecyclerView myDrivesRecyclerView;
    @Bind(R.id.loaderScreen)
    RelativeLayout loaderScreen;
    @Bind(R.id.historyLoader)
    ProgressBar historyLoader;
    @Bind(R.id.noBookingLayout)
    RelativeLayout noBookingLayout;
    @Bind(R.id.bookButton)
    TextView bookButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_drive, container, false);
        ButterKnife.bind(this, view);

        // Binding must come first, because bookButton is null until ButterKnife.bind has run.
        bookButton.setTypeface(FontUtil.getFontBold(getContext()));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //for historyLoader Progress Color
        historyLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorProgress), android.graphics.PorterDuff.Mode.SRC_IN);

        //History Api Call
        makeHistoryApiCall(AppController.getInstance().getCurrentUser().getUserId());

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Book Button Clicked!");
                LaunchBaseDrawerActivity.getInstance().onSwitchToBookingFragmentCalled();
            }
        });
    }

    private void makeHistoryApiCall(int userId) {
        // Without a network connection no request is made.
        if (new AppUtils(getContext()).isNetworkAvailable()) {
            AppController.restAdapter.getElriZoRestService().getHistoryList(userId, new Callback<HistoryApiResponse>() {
                @Override
                public void success(HistoryApiResponse historyApiResponse, Response response) {
                    Timber.d("History Resposne%s", historyApiResponse);
                    // A non-empty list hides the empty-state layout and shows the list; an empty
                    // one only hides the list and leaves noBookingLayout as the layout sets it.
                    if (historyApiResponse.getBookings().size() > 0) {
                        noBookingLayout.setVisibility(View.GONE);
                        myDrivesRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        myDrivesRecyclerView.setVisibility(View.GONE);
                    }
                    // The adapter is set even when there are no bookings.
                    DriveRecyclerViewAdapter driveRecyclerViewAdapter = new DriveRecyclerViewAdapter(getContext(), historyApiResponse.getBookings());
                    myDrivesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    myDrivesRecyclerView.setAdapter(driveRecyclerViewAdapter);
                    // The loader covers the screen until the response has been applied.
                    loaderScreen.setVisibility(View.GONE);

                    driveRecyclerViewAdapter.setOnItemClickListener(new DriveRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Log.d("RecyclerView", "ItemClickListener Not Called!");
                            // The position indexes the same bookings list that was handed to the
                            // adapter.
                            Booking booking = historyApiResponse.getBookings().get(position);
                            // Tapping a booking whose status is "cancelled", in any letter case,
                            // does nothing.
                            if (!booking.getStatus().equalsIgnoreCase("cancelled")) {
                                Intent driveSummaryIntent = new Intent(getActivity(), HistoryDetailsActivity.class);
                                driveSummaryIntent.putExtra("trip_type", booking.getBookingType());
                                driveSummaryIntent.putExtra("booking_class", booking.getServiceType());
                                driveSummaryIntent.putExtra("driver_photo_url", booking.getDriverImage());
                                // First and last names are joined with one space.
                                driveSummaryIntent.putExtra("driver_name", booking.getDriverFirstName() + " " + booking.getDriverLastName());

                                // Built as "Started " followed by the pickup time, a space and the
                                // pickup date; the end line follows the same pattern with "Ended".
                                driveSummaryIntent.putExtra("trip_start_data", "Started " + booking.getPickupTimeStr() + " " + booking.getPickupDateStr());
                                driveSummaryIntent.putExtra("trip_start_address", booking.getPickupAddress());
                                driveSummaryIntent.putExtra("trip_end_data", "Ended " + booking.getDropTimeStr() + " " + booking.getDropDateStr());
                                driveSummaryIntent.putExtra("trip_end_address", booking.getDropAddress());
                                driveSummaryIntent.putExtra("usage_time", booking.getTripTime());
                                // intValue drops any fraction, so a payable fare of 12.75 is sent
                                // as "12".
                                driveSummaryIntent.putExtra("fare", String.valueOf(booking.getPaymentSplit().getPayableFare().intValue()));
                                driveSummaryIntent.putExtra("car_type", booking.getCarType());
                                driveSummaryIntent.putExtra("rating", booking.getRating());
                                driveSummaryIntent.putExtra("booking_id", booking.getBookingId());

                                startActivity(driveSummaryIntent);
                            }
                        }
                    });
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    // The loader is hidden so the screen does not stay covered after an error.
                    loaderScreen.setVisibility(View.GONE);
                }
            });
        } else {
            // The loader is hidden so the screen is not left covered when no request was made.
            loaderScreen.setVisibility(View.GONE);
        }
    }

}
