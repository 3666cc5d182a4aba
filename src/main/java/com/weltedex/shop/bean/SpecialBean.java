/*
 * Holds a special page: its poster type, title, header banners and shelves of products.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.component.Banner;

import java.util.List;

//专场
public class SpecialBean {
    public int SliderType;//海报类型，1轮播海报，2浮动海报
    public String Title;
    public List<Banner> HeaderBanners;
    public List<ShelvesBean> Shelves;
}
