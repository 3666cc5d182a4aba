/*
 * Plain serializable holder for an account prompt: a code, a show-now flag, a target Uri and a
 * message.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class AccountControl implements Serializable {
    public String Code;
    public boolean ViewNow;
    public String Uri;
    public String Message;
}
