package com.norverio.econtrol.manager;

import com.norverio.econtrol.bean.User;

/**
 * Holds the user of the bed that is connected.
 */
public class AuthManager {
    private static final AuthManager instance = new AuthManager();
    private User user = new User();

    public static AuthManager getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
