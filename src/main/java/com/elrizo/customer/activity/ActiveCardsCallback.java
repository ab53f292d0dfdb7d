/*
 * Handles the server reply to an active-cards request made for a BookingStatesActivity. On a
 * "success" status it stores the cards in the app-wide controller, updates the drawer activity's
 * bottom layout, hides the loader, dismisses the dialog and calls the activity's onBack. Any other
 * status, or a transport failure, dismisses the dialog, hides the loader and finishes the
 * activity.
 */
package com.elrizo.customer.activity;

import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elrizo.customer.AppController;
import com.elrizo.customer.model.rest.activecards.ActiveCardsResponse;
import com.elrizo.customer.util.ViewUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

class ActiveCardsCallback implements Callback<ActiveCardsResponse> {
    final BookingStatesActivity activity;
    final String message;
    final AlertDialog mDialog;

    ActiveCardsCallback(BookingStatesActivity activity,String message,AlertDialog mDialog){
        this.activity = activity;
        this.message = message;
        this.mDialog = mDialog;
    }

    @Override
    public void success(ActiveCardsResponse activeCardsResponse, Response response) {
        Timber.e("ActiveCardresponce %s",""+activeCardsResponse);
        // The status is compared without regard to case, so "SUCCESS" and "Success" take this
        // branch too.
        if (activeCardsResponse.getStatus().equalsIgnoreCase("success")) {
            AppController.getInstance().setActiveCardsResponce(activeCardsResponse);
            // A booking started from the main map puts the drawer into booking state and closes
            // its bottom item after a delay, then sets the layout. Otherwise the layout is set and
            // the history screen is opened.
            if(activity.fromMainMap) {
                LaunchBaseDrawerActivity.getInstance().setIsBookingState(true);
                LaunchBaseDrawerActivity.getInstance().closeItemAtBottomAfterSomeTime();
                LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
            }else{
                LaunchBaseDrawerActivity.getInstance().setBottomLayout(activeCardsResponse);
                LaunchBaseDrawerActivity.getInstance().openHistoryScreen();
            }

            activity.loaderScreen.setVisibility(View.GONE);

            // The message is posted 1000 ms later on a Handler for the current thread, so it
            // appears after the dismiss and onBack below have already run.
            new Handler().postDelayed(() -> ViewUtil.showMessage(activity, message), 1000);

            mDialog.dismiss();
            activity.onBack();
        }else{
            mDialog.dismiss();
            activity.loaderScreen.setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(), activeCardsResponse.getMessage(),
                    Toast.LENGTH_SHORT).show();
            // The finish is deferred by 1000 ms, so the activity stays up for a second after the
            // toast is posted.
            new Handler().postDelayed(() -> activity.finish(), 1000);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        mDialog.dismiss();
        try {
            Log.e("User Config Error", error.toString());
        }catch (Exception e){
            Log.e("User Config Error", e.getMessage());
        }
        activity.loaderScreen.setVisibility(View.GONE);
        activity.finish();
    }
}
