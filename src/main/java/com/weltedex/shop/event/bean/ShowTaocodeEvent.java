/*
 * Event carrying a canShow boolean that is fixed when it is created.
 */
package com.weltedex.shop.event.bean;

public class ShowTaocodeEvent {
	public boolean canShow;
	
	public ShowTaocodeEvent(boolean canShow) {
		this.canShow = canShow;
	}
}
