/*
 * Holds the integral and the integral price as strings, though the samples are numbers.
 */
package com.weltedex.shop.bean;

public class IntegralBean {
    public String Integral;//0,
    public String IntegralPrice;//0

}
