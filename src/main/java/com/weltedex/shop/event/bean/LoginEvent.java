/*
 * Event carrying a login flag, true or false, set at construction.
 */
package com.weltedex.shop.event.bean;

public class LoginEvent {
	public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
