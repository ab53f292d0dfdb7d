package com.elrizo.customer.event;

import com.elrizo.customer.model.User;

/**
 * Posted on the bus by AppController.setUser with the user that signed in.
 */
public class UserSignInSuccessEvent {
    private final User user;

    public UserSignInSuccessEvent(User user) {
        this.user = user;
    }
}
