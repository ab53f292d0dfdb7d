// Stand-in for the Hotline support SDK's request to fetch all conversations from its server.
package com.ralrolor.hotline.service.message;

public class GetAllConversationsRequest implements ServiceRequest {
}
