// Stand-in for the Hotline support SDK's service response type.
package com.ralrolor.hotline.service.message;

public interface ServiceResponse {
}
