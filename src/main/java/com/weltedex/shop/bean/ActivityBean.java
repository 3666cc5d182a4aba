/*
 * Holds a countdown text and its remaining time as two public fields.
 */
package com.weltedex.shop.bean;

/**
 * 活动倒计时
 */
public class ActivityBean {
    public String Text;//": "限时特卖中，距结束",
    public long CountdownTime;//": 1298
}
