/*
 * Adds a SlideView reference to CustomerDeliveryBean, so an address entry carries its view.
 */
package com.weltedex.shop.bean.data;

import external.views.SlideView;

public class CustomerDeliveryBeanView extends CustomerDeliveryBean {

    public SlideView slideView;
    
}
