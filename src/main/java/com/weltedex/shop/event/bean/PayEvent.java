/*
 * Event carrying one boolean status passed in through its constructor.
 */
package com.weltedex.shop.event.bean;

public class PayEvent {
	public boolean status;
	
	public PayEvent(boolean status) {
		this.status = status;
	}
}
