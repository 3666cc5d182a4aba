/*
 * Holds the Tag and Text strings that CartBean keeps as FreeShippingInfo.
 */
package com.weltedex.shop.bean;

public class FreeShippingInfoBean {
    public String Tag;//": "赠免费送货券",
    public String Text;//": "还差100，可赠免费送货券（1-5件享全场包邮）"
}
