/*
 * Event carrying one boolean status passed in through the constructor.
 */
package com.weltedex.shop.event.bean;

public class ShareEvent {
	public boolean status;
	
	public ShareEvent(boolean status) {
		this.status = status;
	}
}
