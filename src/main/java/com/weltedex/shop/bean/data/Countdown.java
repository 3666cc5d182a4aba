/*
 * Pairs a Text string with an int CountdownTime.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class Countdown extends BaseObject implements Serializable {

    public String Text;
    public int CountdownTime;
}
