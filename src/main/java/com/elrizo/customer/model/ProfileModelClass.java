package com.elrizo.customer.model;

/**
 * Bus event posted after the profile was edited; the flag tells whether it changed.
 */
public class ProfileModelClass {
    private boolean profileChanged;

    public ProfileModelClass(boolean profileChanged) {
        this.profileChanged = profileChanged;
    }
}
