/*
 * Event holding a single item id given when it is constructed.
 */
package com.weltedex.shop.event.bean;

public class ChangeSkuEvent {

	public int itemId;

    public ChangeSkuEvent(int itemId) {
        this.itemId = itemId;
    }
}
