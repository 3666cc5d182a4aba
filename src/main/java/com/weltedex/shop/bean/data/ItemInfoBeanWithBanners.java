/*
 * Pairs a list of category items with the banners shown alongside them.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.ArrayList;

public class ItemInfoBeanWithBanners extends  BaseObject{
    public ArrayList<CategoryItemBean> Items;
    public ArrayList<BannerBean> Banners;
}
