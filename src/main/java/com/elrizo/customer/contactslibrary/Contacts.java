package com.elrizo.customer.contactslibrary;

import android.content.Context;

/**
 * Entry point to the phone's contacts: initialize once with the app, then build queries.
 */
public final class Contacts {
    private static Context sContext;

    private Contacts() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Query getQuery() {
        if (sContext == null) {
            throw new IllegalStateException("Contacts.initialize(Context) has not been called");
        }
        return new Query(sContext);
    }
}
