// Stand-in for the Hotline support SDK's base of service handlers: ServiceHelper gives each handler
// the app's context and hands it a request.
package com.ralrolor.hotline.service.handler;

import android.content.Context;

import com.ralrolor.hotline.service.message.ServiceRequest;
import com.ralrolor.hotline.service.message.ServiceResponse;

public abstract class BaseHandler {

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract ServiceResponse handleRequest(ServiceRequest request);
}
