// Stand-in for the Hotline support SDK's response that tells whether a request succeeded.
package com.ralrolor.hotline.service.message;

public class StatusResponse implements ServiceResponse {

    private final boolean success;

    public StatusResponse(boolean success) {
        this.success = success;
    }
}
