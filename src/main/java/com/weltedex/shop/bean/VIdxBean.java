/*
 * Ties a variant to one attribute value id, its item info id and the value text.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class VIdxBean implements Serializable {
    public int ItemAttributeValueId;//属性ID
    public int ItemInfoId;
    public String Value;
}
