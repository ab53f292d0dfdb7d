// Stand-in for the Hotline support SDK's message store: without the support server, messages are
// kept in memory for the process.
package com.ralrolor.hotline.util;

import android.content.Context;

import com.demach.konotor.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageUtils {

    private static final List<Message> MESSAGES = new ArrayList<>();

    /**
     * @return the id of the saved message, counting from 1
     */
    public static synchronized long saveMessage(Context context, Message message) {
        MESSAGES.add(message);
        return MESSAGES.size();
    }
}
