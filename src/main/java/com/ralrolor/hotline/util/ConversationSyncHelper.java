package com.ralrolor.hotline.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.demach.konotor.common.NetworkUtils;
import com.ralrolor.hotline.R;
import com.ralrolor.hotline.service.helper.ServiceHelper;
import com.ralrolor.hotline.service.message.ConversationStatusRequest;
import com.ralrolor.hotline.service.message.FetchMessagesRequest;
import com.ralrolor.hotline.service.message.FetchMode;
import com.ralrolor.hotline.service.message.GetAllConversationsRequest;

/**
 * Static helpers that dispatch conversation requests to the background service.
 */
public class ConversationSyncHelper {



    /**
     * Starts service to fetch all the messages for the App, from the server.
     *
     @param context - Calling Application's context
     @param isModerateMessageAcquisition - If true, uses moderate message acquisition, otherwise laidback.
     @see #syncMessagesNotifying(Context, boolean, boolean)
     */
    public static void syncMessages(Context context, boolean isModerateMessageAcquisition) {
        // Passes false, so when offline nothing is dispatched and the user is not told.
        syncMessagesNotifying(context, isModerateMessageAcquisition, false);
    }


    /**
     * Pulls all the messages of the users, from the network
     *
     @param context - Calling Application's context
     @param isModerateMessageAcquisition - If true, uses moderate message acquisition, otherwise laidback.
     @param notifyErrorStatus - If true, notifies user if network is not available. Essentially connectivity is checked before the service is started
     */
    public static void syncMessagesNotifying(Context context, boolean isModerateMessageAcquisition, boolean notifyErrorStatus) {
        // A null context is ignored silently here, unlike fetchAllConversations, which throws.
        if (context == null)
            return;
        // Connectivity is checked before dispatching. When offline no request is queued, and a
        // toast is shown only if notifyErrorStatus is set.
        if (NetworkUtils.isNetworkAvailable(context)) {
            FetchMessagesRequest fetchRequest = new FetchMessagesRequest();
            // True maps to MODERATE and false maps to LAIDBACK.
            fetchRequest.setMode(isModerateMessageAcquisition ? FetchMode.MODERATE : FetchMode.LAIDBACK);
            ServiceHelper.dispatch(context, fetchRequest);
        } else if (notifyErrorStatus) {
            Toast.makeText(context, R.string.hotline_error_message_no_network_connection, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Synchronizes all conversations.
     *
     * @param context - Calling Application's context
     */
    public static void fetchAllConversations(@NonNull Context context) {

        // Throws on null instead of returning silently like the other helpers.
        if(context == null){
            throw new IllegalArgumentException("Context can't be null for getAllConversations()");
        }

        GetAllConversationsRequest getAllConversationsMsg = new GetAllConversationsRequest();

        // Dispatched without a network check, unlike syncMessagesNotifying.
        ServiceHelper.dispatch(context, getAllConversationsMsg);
    }


    /**
     * Sends the conversation status.
     * @param context - Calling Application's context
     * @param updateStatus - status flag passed on with the request
     */
    public static void sendConversationStatus(Context context, boolean updateStatus) {

        // A null context returns without dispatching anything.
        if (context == null) {
            return;
        }

        ConversationStatusRequest loadMessages = new ConversationStatusRequest();
        loadMessages.setUpdateStatus(updateStatus);
        ServiceHelper.dispatch(context, loadMessages);
    }

}
