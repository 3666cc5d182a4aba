/*
 * Event carrying code and state strings; the no-argument constructor leaves both null.
 */
package com.weltedex.shop.event.bean;

public class WxAuthEvent {
	public String code;
	public String state;

    public WxAuthEvent() {
    }

    public WxAuthEvent(String code, String state) {
        this.code = code;
        this.state = state;
    }
}
