/*
 * Wraps a MyResponse envelope. Its InnerData holds a title, an index id, three banner lists and a
 * list of shelves. Each shelf repeats the three banner lists and adds its own TitleEntity and item
 * list.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.data.CategoryItemBean;

import java.util.ArrayList;

public class ActivitySelfResp extends MyResponse {
    public ActivitySelfRespEntity InnerData;

    /**
     * This is a non-static inner class, as is ActivitySelfEntity, so building one by hand needs an
     * enclosing ActivitySelfResp instance.
     */
    public class ActivitySelfRespEntity {
        public int ItemIndexId;
        public ArrayList<BannerBean> Banners;
        public ArrayList<BannerBean> FooterBanners;
        public ArrayList<BannerBean> HeaderBanners;
        public String Title;
        public ArrayList<ActivitySelfEntity> Shelves;
    }

    public class ActivitySelfEntity {
        public TitleEntity Title;
        public ArrayList<BannerBean> Banners;
        public ArrayList<BannerBean> FooterBanners;
        public ArrayList<BannerBean> HeaderBanners;
        public ArrayList<CategoryItemBean> Items;
        public int ItemIndexId;

    }
}
