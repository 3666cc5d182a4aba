/*
 * Serializable notification payload holding only a uri string.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;

public class NotificationData implements Serializable {

    public String uri;

}
