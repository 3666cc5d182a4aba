/*
 * Collects the parsed header sections of the home page. The init methods create their list only
 * when it is null, so repeated calls keep existing items; call them before adding to those lists.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.WebPage;
import com.weltedex.shop.bean.response.SpecialABean;

import java.util.ArrayList;

public class HomeHeaderDataBean {

    public ArrayList<BannerBean> BannerList;
    public ArrayList<ShortcutBean> ShortcutList;
    public TabPageBean TabPageBean;

    public ArrayList<TabPageBean> TabPageList;

    public void initTabPage() {
        if (TabPageList == null) {
            TabPageList = new ArrayList<>();
        }
    }

    public ArrayList<SpecialABean> specialABeanList;

    public void initSpecialABean() {
        if (specialABeanList == null) {
            specialABeanList = new ArrayList<>();
        }
    }

    public WebPage webPage;
    public HomeData topicHomeData;

}
