/*
 * Holds a tappable rectangle given by begin and end X and Y values, plus its link, which Gson
 * reads from Uri or Url.
 */
package com.weltedex.shop.component;

import com.google.gson.annotations.SerializedName;

public class TouchElem {

    @SerializedName(value = "Uri", alternate = "Url")
    public String Uri;
    public int BeginXP;
    public int BeginYP;
    public int EndXP;
    public int EndYP;
}
