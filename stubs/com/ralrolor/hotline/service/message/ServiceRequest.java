// Stand-in for the Hotline support SDK's service request type.
package com.ralrolor.hotline.service.message;

public interface ServiceRequest {
}
