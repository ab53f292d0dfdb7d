package com.elrizo.customer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;

import timber.log.Timber;

/**
 * Local broadcast sent after a deep link is dispatched. It carries the link and whether an
 * activity was found for it, or the reason why not; the routed activity reads the link's own
 * parameters from its intent.
 */
public class DeepLinkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String deepLinkUri = intent.getStringExtra(DeepLinkHandler.EXTRA_URI);
        if (intent.getBooleanExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, false)) {
            Timber.d("Deep link dispatched: %s", deepLinkUri);
        } else {
            Timber.e("Deep link not dispatched: %s, %s", deepLinkUri,
                    intent.getStringExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE));
        }
    }
}
