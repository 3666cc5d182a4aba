/*
 * Holds one shelf: an optional title and a combination chart with its type code. It also carries
 * the product items, header banners, a titles list and an itemType int.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.component.Banner;
import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.db.ProductBean;

import java.util.List;

public class ShelvesBean {
    public TitleBean Title;
    public int CombinationChartType;
    public CombinationChart CombinationChartActivityViewModel;
    public List<ProductBean> Items;
    public List<Banner> HeaderBanners;
    public List<String> titles;
    public int itemType;
}
