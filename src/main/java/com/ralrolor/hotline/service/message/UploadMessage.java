/*
 * Empty request type that EventUploadHandler casts incoming service requests to.
 */
package com.ralrolor.hotline.service.message;

public class UploadMessage implements ServiceRequest {
}
