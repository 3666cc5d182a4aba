/*
 * Gson fills hotMapImg from NoLoginData, NewUserData or OldUserData, whichever the data carries;
 * if several appear, the last one read wins.
 */
package com.weltedex.shop.component;

import com.google.gson.annotations.SerializedName;

public class AccessHotMapImg {

    @SerializedName(value = "NoLoginData", alternate = {"NewUserData", "OldUserData"})
    public CombinationChart hotMapImg;
}
