/*
 * Holds banner strip settings stored as ints, plus the banners, which Gson reads from either
 * BannerElem or List.
 */
package com.weltedex.shop.component;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransverseBanner {
    public int IsShowCircle;
    public int IsAutoPlay;
    public int Space;
    public int BannerType;
    @SerializedName(value = "BannerElem", alternate = "List")
    public List<Banner> BannerElem;
}
