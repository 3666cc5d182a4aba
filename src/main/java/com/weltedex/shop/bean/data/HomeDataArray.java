/*
 * Header and footer banner lists shared by section holders such as ShortcutBeanArray.
 */
package com.weltedex.shop.bean.data;

import java.util.ArrayList;

public class HomeDataArray {
    public ArrayList<BannerBean> HeaderBanners;
    public ArrayList<BannerBean> FooterBanners;
}
