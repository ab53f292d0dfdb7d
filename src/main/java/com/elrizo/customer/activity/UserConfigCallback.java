/*
 * Handles the server reply to a user-config request made for a BookingStatesActivity. A "success"
 * reply is kept in the app controller and saved through AppPreferences, and then the reply's flag
 * picks the next step. Either the activity fetches active cards, passing along its message and
 * dialog so ActiveCardsCallback finishes the flow, or this class updates the drawer activity,
 * shows the message, dismisses the dialog and goes back. A non-success reply shows its message as
 * a toast and, after 1.5 seconds, closes the dialog, loader and activity. A transport failure does
 * the same at once.
 */
package com.elrizo.customer.activity;

import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elrizo.customer.AppController;
import com.elrizo.customer.model.rest.config.UserConfigResponse;
import com.elrizo.customer.util.AppPreferences;
import com.elrizo.customer.util.ViewUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

class UserConfigCallback implements Callback<UserConfigResponse> {
    final BookingStatesActivity activity;
    final String message;
    final AlertDialog mDialog;
    UserConfigCallback(BookingStatesActivity activity, String message, AlertDialog mDialog){
        this.activity = activity;
        this.message = message;
        this.mDialog = mDialog;
    }

    @Override
    public void success(final UserConfigResponse userConfigResponse, Response response) {
        Timber.e("User Config Response %s",""+userConfigResponse);
        if (userConfigResponse.getStatus().equalsIgnoreCase("success")) {
            AppController.getInstance().setUserConfigResponse(userConfigResponse);
            AppPreferences appPreferences = new AppPreferences(activity);
            appPreferences.saveUserConfig(userConfigResponse);
            Timber.e("Call Active Drives %s",""+userConfigResponse.getCallActiveDrivesApi());
            if(userConfigResponse.getCallActiveDrivesApi()){
                try{
                    // The dialog is passed on here instead of being dismissed, so the active-cards
                    // callback dismisses it when that reply arrives.
                    activity.getActiveCardsDetailsFromAPI(message, mDialog);
                }catch(Exception e){
                    Log.e("OnBack Exception", e.toString());
                }
            }else{
                // If any drawer step or onBack throws, control jumps to the catch. There the
                // dialog is dismissed, the loader hidden and the activity finished instead of
                // going back.
                try{
                    LaunchBaseDrawerActivity.getInstance().setIsBookingState(true);
                    LaunchBaseDrawerActivity.getInstance().closeBottomTotally();
                    activity.loaderScreen.setVisibility(View.GONE);
                    if(activity.fromMainMap){
                        LaunchBaseDrawerActivity.getInstance().setIsBookingState(true);
                        LaunchBaseDrawerActivity.getInstance().closeItemAtBottomAfterSomeTime();
                    }else{
                        LaunchBaseDrawerActivity.getInstance().openHistoryScreen();
                    }

                    // The 500 ms delay is half the one used after active cards. The message shows
                    // only after the dismiss and onBack below have run.
                    new Handler().postDelayed(() -> ViewUtil.showMessage(activity, message), 500);

                    mDialog.dismiss();
                    activity.onBack();
                }catch(Exception e){
                    Log.e("OnBack Exception", e.toString());
                    mDialog.dismiss();
                    activity.loaderScreen.setVisibility(View.GONE);
                    activity.finish();
                }
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), userConfigResponse.getMessage(),
                    Toast.LENGTH_SHORT).show();
            // Dismissing the dialog, hiding the loader and finishing are all deferred by 1500 ms,
            // so the dialog stays up while the toast shows.
            new Handler().postDelayed(() -> {
                mDialog.dismiss();
                activity.loaderScreen.setVisibility(View.GONE);
                activity.finish();
            }, 1500);
        }

    }

    @Override
    public void failure(RetrofitError error) {
        mDialog.dismiss();
        activity.loaderScreen.setVisibility(View.GONE);
        try {
            Log.e("User Config Error", error.toString());
        }catch (Exception e){
            Log.e("User Config Error", e.getMessage().toString());
        }
        activity.finish();
    }
}
