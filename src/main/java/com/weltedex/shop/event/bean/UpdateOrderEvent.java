/*
 * Event type with no fields; receiving it is the entire message.
 */
package com.weltedex.shop.event.bean;

public class UpdateOrderEvent {
}
