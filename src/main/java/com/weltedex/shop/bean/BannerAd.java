/*
 * Serializable banner ad with image, title, target Uri and a show flag. Its toString prints all
 * four fields for logging.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class BannerAd extends BaseObject implements Serializable {
    public String ImgUrl;
    public boolean Show;
    public String Title;
    public String Uri;

    @Override
    public String toString() {
        return "BannerAd{" + "ImgUrl='" + ImgUrl + '\'' + ", Show=" + Show + ", Title='" + Title + '\'' + ", Uri='" + Uri + '\'' + '}';
    }
}
