/*
 * Event carrying an order code string, which its constructor sets.
 */
package com.weltedex.shop.event.bean;

public class ResetReBuyEvent {
	public String orderCode;

    public ResetReBuyEvent(String orderCode) {
        this.orderCode = orderCode;
    }
}
