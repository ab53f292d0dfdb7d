// Stand-in for the Hotline support SDK's callback run when a service request completes.
package com.ralrolor.hotline.service;

import com.ralrolor.hotline.service.message.ServiceResponse;

public interface ServiceCallback {
    void onComplete(ServiceResponse response);
}
