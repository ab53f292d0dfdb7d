/*
 * Keeps a single User as a JSON string under one key in its own shared-preference file, named
 * "user" unless another file name is given; save, read and clear all act on that one entry.
 */
package com.elrizo.customer.persistance;

import com.elrizo.common.persistance.BasePref;
import com.elrizo.customer.model.User;

import timber.log.Timber;

public class UserDao extends BasePref {
    public static final String PREF_FILE = "user";
    private static final String USER = "user";

    public UserDao() {
        super(PREF_FILE);
    }

    public UserDao(String prefFile) {
        super(prefFile);
    }

    public void saveUser(User user) {
        String userJson = toJson(user);
        // commit writes synchronously, so the user is stored before this method returns.
        editor.putString(USER, userJson).commit();
    }

    public User getUser() {
        User user = fromJson(User.class, USER);
        Timber.d("getUser:" + user);
        return user;
    }

    public void clearUser() {
        editor.remove(USER).commit();
    }
}
