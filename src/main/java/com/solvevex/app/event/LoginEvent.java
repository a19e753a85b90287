package com.solvevex.app.event;

/**
 * Posted when the login screen closes; carries whether a user is now logged in.
 */
public class LoginEvent {
    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
