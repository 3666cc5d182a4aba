/*
 * Holds one points log line; Integral is text that includes its sign, such as +200 in the sample.
 */
package com.weltedex.shop.bean;

public class TimeLimitLog {

    /**
     * Type : 3
     * Integral : +200
     * Source : 申请退货
     */

    public int Type;
    public String Integral;
    public String Source;
    public String CreatedAt;
}
