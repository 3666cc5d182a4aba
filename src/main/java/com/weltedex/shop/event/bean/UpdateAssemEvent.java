/*
 * Event carrying two doubles, FreeShopping and FreeShippingDiff, which must be passed to the
 * constructor in that order.
 */
package com.weltedex.shop.event.bean;

public class UpdateAssemEvent {
	
	public double FreeShopping;
	public double FreeShippingDiff;
	
	public UpdateAssemEvent(double FreeShopping, double FreeShippingDiff) {
		this.FreeShopping = FreeShopping;
		this.FreeShippingDiff = FreeShippingDiff;
	}
}
