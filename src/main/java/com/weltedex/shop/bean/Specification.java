/*
 * Wraps a list of ItemSpcificationBean entries in the Specifications field.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class Specification {
    public List<ItemSpcificationBean> Specifications;
}
