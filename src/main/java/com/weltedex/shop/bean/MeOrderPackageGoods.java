/*
 * Holds one purchased good's name, unit, sale and pay prices, image, attribute, quantity and id.
 * It also has two helper fields that are set on the object itself.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class MeOrderPackageGoods implements Serializable{
    public String ItemName;// ": "【大悠健康优选】 美国GNC钙镁锌120粒/瓶 抑制睾酮素 褪黑素",
    public double UnitPrice;//": 122.2,
    public double SalePrice;//": 142,
    public String ImageUrl;
    public double PayUnitPrice;//": 122.2,
    /**
     * A plain boolean beside the PayUnitPrice field; the class does not tie the two together.
     */
    public boolean ShowPayPrice;//": false,
    public String GroupAttr;//": "20g",
    public int Quantity;//": 1,
    public int ItemInfoId;//": 48534


    //辅助变量
    public boolean isPackage;
    /**
     * Defaults to 0 until assigned, like isPackage defaults to false.
     */
    public int packageIndex;
}
