/*
 * Receiver for a driver-ETA alarm that only writes a debug log line when the broadcast arrives.
 */
package com.elrizo.customer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class DriverEtaAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        Timber.d("DriverEtaAlarmReceiver Called!");
    }


}
