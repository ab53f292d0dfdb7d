/*
 * Service callback that, once a request completes, posts a prepared notification when
 * NotificationHelper allows it for the stored tag, then broadcasts that messages and channels were
 * updated.
 */
package com.ralrolor.hotline.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralrolor.hotline.common.BroadcastHelper;
import com.ralrolor.hotline.service.ServiceCallback;
import com.ralrolor.hotline.service.message.ServiceResponse;

final class NotificationCallback implements ServiceCallback {
    final String tag;
    final Context context;
    final int notificationId;
    final Notification notification;

    NotificationCallback(String tag, Context context, int notificationId, Notification notification) {
        this.tag = tag;
        this.context = context;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void onComplete(ServiceResponse response) {

        if (NotificationHelper.shouldNotify(tag, false)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the same notificationId replaces an earlier notification with that id.
            notificationManager.notify(notificationId, notification);
        }

        // Both broadcasts are sent whether or not the notification was shown.
        BroadcastHelper.sendBroadcast(context, "com.ralrolor.hotline.actions.MessagesUpdatedAction");

        BroadcastHelper.sendBroadcast(context, "com.ralrolor.hotline.actions.ChannelsUpdatedAction");

    }
}
