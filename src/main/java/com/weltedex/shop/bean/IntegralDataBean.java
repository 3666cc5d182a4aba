/*
 * Holds Integral and IntegralAmount as ints, and implements Serializable.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class IntegralDataBean implements Serializable {
    public int Integral;//0,
    public int IntegralAmount;//0
}
