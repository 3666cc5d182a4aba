/*
 * Holds an OldUrl and NewUrl pair of strings and implements Serializable.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class AppActPageBean implements Serializable {
    public String OldUrl;
    public String NewUrl;
}
