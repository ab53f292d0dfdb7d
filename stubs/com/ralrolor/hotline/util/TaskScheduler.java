// Stand-in for the Hotline support SDK's task scheduler. The only task the app schedules is
// EventUploadHandler's retry, so a scheduled task dispatches the event upload again after a delay.
package com.ralrolor.hotline.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.demach.konotor.db.ScheduledTask;
import com.ralrolor.hotline.service.helper.ServiceHelper;
import com.ralrolor.hotline.service.message.UploadMessage;

public class TaskScheduler {

    private static final long RETRY_DELAY_MS = 60000;

    public static void schedule(final Context context, ScheduledTask task) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceHelper.dispatch(context, new UploadMessage());
            }
        }, RETRY_DELAY_MS);
    }
}
