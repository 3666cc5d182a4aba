/*
 * Holds a serializable price reduction: the Derate amount (negative in the sample, such as -20)
 * and its label.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class ReducedPrice implements Serializable {

    /**
     * Derate : -20
     * Tag : 已优惠
     */

    public double Derate;
    public String Tag;
}
