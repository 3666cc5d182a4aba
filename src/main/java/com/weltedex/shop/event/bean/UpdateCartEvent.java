/*
 * Event whose isUpdate flag is true by default unless false is passed in.
 */
package com.weltedex.shop.event.bean;

public class UpdateCartEvent {
	public boolean isUpdate;

    public UpdateCartEvent() {
        isUpdate = true;
    }

    public UpdateCartEvent(boolean b) {
        isUpdate = b;
    }
}
