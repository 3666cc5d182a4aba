/*
 * Extends HomeDataArray with a list of BannerBean entries.
 */
package com.weltedex.shop.bean.data;

import java.util.ArrayList;

public class BannerHomeArray extends HomeDataArray {

    public ArrayList<BannerBean> banners;

}
