/*
 * Describes one banner with its target, link, image, appeal and countdown fields; it is
 * Serializable and has no BaseObject parent.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;

public class BannerBean implements Serializable {

    public int TargetId;
    public String Type;
    public String Uri;
    public String ImageUrl;
    public String CountdownTag;
    public int CountdownTime;
    public String Appeal;

}
