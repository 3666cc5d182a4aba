/*
 * A MyResponse envelope for a category listing whose InnerData gathers banners, nested categories,
 * recommended items, combination charts, filter items and goods items. Banner lists come in three
 * kinds, header, footer and plain, both at the page level and inside each CategoriesEntity. Both
 * nested entities override toString to print all of their fields, so a parsed response can be
 * shown in full.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.FormattedIconText;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CombinationChartArray;

import java.io.Serializable;
import java.util.ArrayList;

public class CatetoryListNewResp extends MyResponse implements Serializable {
    public CatetoryListNewRespEntity InnerData;

    /**
     * This is a non-static inner class, and CategoriesEntity is nested one level deeper, so
     * building either by hand needs the chain of enclosing instances. Serializable is declared at
     * each level, and each inner instance also holds a hidden reference to its enclosing object,
     * which is serialized along with it.
     */
    public class CatetoryListNewRespEntity implements Serializable {
        public ArrayList<BannerBean> FooterBanners;
        public String ItemIndexName;
        public int ItemIndexId;
        public ArrayList<BannerBean> HeaderBanners;
        public ArrayList<BannerBean> Banners;
        public ArrayList<CategoriesEntity> Categories;
        public String DesignerMessageImg;
        public FormattedIconText CEORecommendTitle;
        public ArrayList<CategoryItemBean> CEORecommends;
        public ArrayList<CombinationChartArray> Combination;
        public ArrayList<FilterItem> FilterItems;
        public ArrayList<CategoryItemBean> GoodsItems;
        public String ScreenItemColor;

        /**
         * String fields are wrapped in literal single quotes, so a null ItemIndexName prints as
         * ItemIndexName='null', which looks the same as the text null. A null list prints as a
         * bare null, and a filled list prints as [..] using each element's own toString.
         */
        @Override
        public String toString() {
            return "CatetoryListNewRespEntity{" +
                    "FooterBanners=" + FooterBanners +
                    ", ItemIndexName='" + ItemIndexName + '\'' +
                    ", ItemIndexId=" + ItemIndexId +
                    ", HeaderBanners=" + HeaderBanners +
                    ", Banners=" + Banners +
                    ", Categories=" + Categories +
                    ", DesignerMessageImg='" + DesignerMessageImg + '\'' +
                    ", CEORecommendTitle=" + CEORecommendTitle +
                    ", CEORecommends=" + CEORecommends +
                    ", Combination=" + Combination +
                    ", FilterItems=" + FilterItems +
                    ", GoodsItems=" + GoodsItems +
                    ", ScreenItemColor='" + ScreenItemColor + '\'' +
                    '}';
        }

        /**
         * Describes one category: its image, title, item list and its own header, footer and plain
         * banner lists.
         */
        public class CategoriesEntity implements Serializable {
            public int ItemIndexId;
            public ArrayList<CategoryItemBean> Items;
            public String CategoryImageUrl;
            public ArrayList<BannerBean> FooterBanners;
            public String Title;
            public ArrayList<BannerBean> HeaderBanners;
            public ArrayList<BannerBean> Banners;

            /**
             * Prints CategoryImageUrl first rather than in declaration order. It uses the same
             * quoting rule as the outer toString, so a null Title prints as Title='null'.
             */
            @Override
            public String toString() {
                return "CategoriesEntity{" +
                        "CategoryImageUrl='" + CategoryImageUrl + '\'' +
                        ", Items=" + Items +
                        ", FooterBanners=" + FooterBanners +
                        ", ItemIndexId=" + ItemIndexId +
                        ", HeaderBanners=" + HeaderBanners +
                        ", Banners=" + Banners +
                        ", Title='" + Title + '\'' +
                        '}';
            }
        }
    }
}
