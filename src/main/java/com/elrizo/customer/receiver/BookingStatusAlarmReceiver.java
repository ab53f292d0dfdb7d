/*
 * Alarm-driven poll of the current booking: it reads the booking saved in AppPreferences, requests
 * its latest details from the REST service, and applies the reply to AppController. A changed
 * status or a settled payment replaces the booking held there, and a settled payment also notifies
 * SummaryFragment. Exceptions in the receiver and in the reply handling are caught and logged
 * rather than thrown.
 */
package com.elrizo.customer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elrizo.customer.AppController;
import com.elrizo.customer.fragment.SummaryFragment;
import com.elrizo.customer.model.rest.booking.Booking;
import com.elrizo.customer.util.AppPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class BookingStatusAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        Timber.d("BookingStatusAlarmReceiver Called!");
        try {
            AppPreferences pref = new AppPreferences(context);

            if(pref.getBookingPref() !=null) {
                Booking booking = pref.getBookingPref();
                if (booking != null) {
                    // Id and status are captured here because the request is asynchronous; the
                    // reply is compared with the status as it stood when the alarm fired.
                    final String bookingId = booking.getBookingId();
                    final String bookingStatus = booking.getBookingStatus();

                    AppController.restAdapter.getElriZoRestService().getBookingDetails(bookingId, new Callback<Booking>() {
                        @Override
                        public void success(Booking booking, Response response) {
                            try {
                                // This booking is the server reply, which shadows the stored one;
                                // nothing is applied unless its status is "success".
                                if (booking.getStatus().equalsIgnoreCase("success")) {
                                    if (!booking.getBookingStatus().equalsIgnoreCase(bookingStatus)) {
                                        AppController.getInstance().setBooking(booking);
                                    }

                                    // This runs on every reply where payment is not pending, not
                                    // just the first, so onPaymentMade may be called once per
                                    // alarm.
                                    if (!booking.getIsPaymentPending()) {
                                        AppController.getInstance().setBooking(booking);
                                        SummaryFragment.getInstance().onPaymentMade();
                                    }

                                    // When the driver is on the way, the only effect is that the
                                    // driver's coordinates are logged.
                                    if (booking.getBookingStatus().equalsIgnoreCase("driver_on_way")) {
                                        Log.e("Driver Location", "Lat " + booking.getDriverLatitude() + ", Long " + booking.getDriverLongitude());

                                    }

                                    if (booking.getBookingStatus().equalsIgnoreCase("running")) {
                                        int fare = booking.getOngoingTripDetails().getFare().intValue();
                                        int hours = booking.getOngoingTripDetails().getHours().intValue();
                                        int minutes = booking.getOngoingTripDetails().getMinutes().intValue();
                                    }

                                }
                            } catch (Exception e) {
                                Log.e("Exception", e.toString());
                            }

                        }

                        // A failed request changes nothing; the stored booking and AppController
                        // stay as they were.
                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });

                }
            }
        }catch (Exception e){
            Log.e("BookingResponse Alarm Exception",e.toString());
        }
    }

}
