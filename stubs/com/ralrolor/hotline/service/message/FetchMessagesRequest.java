// Stand-in for the Hotline support SDK's request to fetch messages from its server.
package com.ralrolor.hotline.service.message;

public class FetchMessagesRequest implements ServiceRequest {

    private FetchMode mode;

    public void setMode(FetchMode mode) {
        this.mode = mode;
    }
}
