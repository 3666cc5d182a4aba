/*
 * Event with name and msg strings; the no-argument constructor leaves both null.
 */
package com.weltedex.shop.event.bean;

public class ChatEvent {
	public String name;
	public String msg;

	public ChatEvent() {
	}

	public ChatEvent(String name, String msg) {
		this.name = name;
		this.msg = msg;
	}
}
