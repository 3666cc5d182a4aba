/*
 * Holds one property name with its list of value ids; Sku keeps a list of these in Props.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class PropsBean implements Serializable {
    public String PName;
    public List<ValsBean> Vals;
}
