// Stand-in for the Hotline support SDK's request dispatcher: runs requests off the main thread.
// Event uploads go to EventUploadHandler; conversation requests need the support server, which
// can't be had, so they are dropped.
package com.ralrolor.hotline.service.helper;

import android.content.Context;

import com.ralrolor.hotline.service.handler.BaseHandler;
import com.ralrolor.hotline.service.handler.EventUploadHandler;
import com.ralrolor.hotline.service.message.ServiceRequest;
import com.ralrolor.hotline.service.message.UploadMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServiceHelper {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void dispatch(Context context, final ServiceRequest request) {
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (request instanceof UploadMessage) {
                    BaseHandler handler = new EventUploadHandler();
                    handler.setContext(appContext);
                    handler.handleRequest(request);
                }
            }
        });
    }
}
