/*
 * An event object carrying a single url string and no other state.
 */
package com.weltedex.shop.bean;

public class PushEvent {
    public String url;
}
