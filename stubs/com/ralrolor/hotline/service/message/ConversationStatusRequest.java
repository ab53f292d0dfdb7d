// Stand-in for the Hotline support SDK's request to send a conversation status to its server.
package com.ralrolor.hotline.service.message;

public class ConversationStatusRequest implements ServiceRequest {

    private boolean updateStatus;

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }
}
