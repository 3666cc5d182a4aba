package com.weltedex.shop;

import external.base.BaseObject;

/**
 * The logged-in user (greenDAO entity, table USER), as the log-in and register calls return it.
 */
public class User extends BaseObject {

    Long id;
    public String Session;
    public int CustomerId;
    public boolean NeedPassword;
    public String Phone;

    public String getSession() {
        return Session;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public boolean getNeedPassword() {
        return NeedPassword;
    }
}
