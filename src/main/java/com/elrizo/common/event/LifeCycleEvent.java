/*
 * Event pairing a lifecycle stage from the nested enum with an optional Bundle. The one-argument
 * constructor leaves the bundle null, the two-argument one stores both, and setters can change
 * either afterwards.
 */
package com.elrizo.common.event;

import android.os.Bundle;

public class LifeCycleEvent {
    LifeCycleEvents lifeCycleEvent;
    Bundle bundle;

    public LifeCycleEvent(LifeCycleEvents lifeCycleEvent) {
        this.lifeCycleEvent = lifeCycleEvent;
    }

    public LifeCycleEvent(LifeCycleEvents lifeCycleEvent, Bundle bundle) {
        this.lifeCycleEvent = lifeCycleEvent;
        this.bundle = bundle;
    }

    public LifeCycleEvents getLifeCycleEvent() {
        return lifeCycleEvent;
    }

    public void setLifeCycleEvent(LifeCycleEvents lifeCycleEvent) {
        this.lifeCycleEvent = lifeCycleEvent;
    }


    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Stages an event can report, including saved-instance-state and low-memory callbacks.
     */
    public enum LifeCycleEvents {
        ON_CREATE, ON_RESUME, ON_PAUSE, ON_DESTROY, ON_SAVED_INSTANCE_STATE, ON_LOW_MEMORY
    }
}
