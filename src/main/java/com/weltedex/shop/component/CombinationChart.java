/*
 * Holds an image with its size and link plus its touch areas, which Gson reads from either
 * TouchElem or TouchElemList.
 */
package com.weltedex.shop.component;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CombinationChart {
    public int ImageHeight;
    public String ImageUrl;
    public int ImageWidth;
    public String Url;
    @SerializedName(value = "TouchElem", alternate = "TouchElemList")
    public List<TouchElem> TouchElem;
}
