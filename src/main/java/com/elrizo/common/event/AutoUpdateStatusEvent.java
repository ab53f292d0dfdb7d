/*
 * Event holding one mutable success flag for an automatic update, set by the constructor and
 * changeable later.
 */
package com.elrizo.common.event;

public class AutoUpdateStatusEvent {
    boolean succeeded;

    public AutoUpdateStatusEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
