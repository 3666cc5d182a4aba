/*
 * Holds a store: names, address, opening time, coordinate string, and distance as both a number
 * and text. It also has three charts, for the window, detail and button images.
 */
package com.weltedex.shop.component;

public class StorePosition {

    public String ShortName;
    public String DistanceStr;
    public String OpenTime;
    public String Address;
    public String Coordinates;
    public double Distance;
    public CombinationChart BannerImage; //橱窗图
    public CombinationChart InfoImage; //详情图
    public CombinationChart BtnImage; //按钮图
}
