/*
 * Holds a banner image with its link and size. Gson reads each of these under either name: Uri or
 * Url, BannerWidth or ImageWidth, and BannerHeight or ImageHeight.
 */
package com.weltedex.shop.component;

import com.google.gson.annotations.SerializedName;

public class Banner {
    public String ImageUrl;
    @SerializedName(value = "Uri", alternate = "Url")
    public String Uri;
    @SerializedName(value = "BannerWidth", alternate = "ImageWidth")
    public int BannerWidth;
    @SerializedName(value = "BannerHeight", alternate = "ImageHeight")
    public int BannerHeight;
}
