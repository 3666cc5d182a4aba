/*
 * Holds an icon address with a tag and an explanatory text line.
 */
package com.weltedex.shop.bean;

public class CartInfosBean {
    public String IconUrl;
    public String Tag;//": "绿色通道",
    public String Text;//": "18个品已申请7天无理由退货，将安排生鲜仓发货"
}
