/*
 * Holds a serializable set of property lists together with the SkusBean variant entries.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class Sku implements Serializable {

    public List<PropsBean> Props;
    public List<SkusBean> Skus;
}
