/*
 * Event carrying a content string supplied when it is constructed.
 */
package com.weltedex.shop.event.bean;

public class ScanEvent {
	public String content;

    public ScanEvent(String content) {
        this.content = content;
    }
}
