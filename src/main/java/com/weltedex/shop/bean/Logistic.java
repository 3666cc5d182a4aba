package com.weltedex.shop.bean;

public class Logistic {
    public String AreaName;//": "北京 市辖区 东城区",
    /**
     * A string, and the sample holds several space-separated parts.
     */
    public String FreeShopping;//": "6 95 55 6 ……",
}
