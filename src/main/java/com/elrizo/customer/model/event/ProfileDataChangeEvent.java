package com.elrizo.customer.model.event;

/**
 * Bus event posted when the profile or a saved place was changed, carrying the server's message
 * for the profile screen to show.
 */
public class ProfileDataChangeEvent {
    private String eventMessage;

    public ProfileDataChangeEvent(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public String getEventMessage() {
        return eventMessage;
    }
}
