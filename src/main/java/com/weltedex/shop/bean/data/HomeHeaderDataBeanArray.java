/*
 * Gathers the wrapped results of HomeData's Array getters for one page, one field per section
 * kind, with list fields for kinds stored as several items. Each init method creates its field
 * only when it is null, so repeated calls keep earlier entries. initShortcut_2 makes an empty
 * CombinationChartABean rather than a list.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.response.HomeTopicTab;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderDataBeanArray {

    public BannerHomeArray banners;
    public ShortcutBeanArray mShortcutBeanArray;
    public List<SpecialABeanArray> SpecilArrayList;
    public List<TabPageBeanArray> mTabPageBeanArray;
    public TopicHomeArray topic;
    public DialyNewProduceArray mDialyNewProduceArray;
    public ArrayList<CombinationChartArray> mCombinationChartArray;
    public CombinationChartABean mShortcut_2;
    public ArrayList<HomeTopicTab> mHomeTopicTab;

    public void initListSpecial() {
        if (SpecilArrayList == null) {
            SpecilArrayList = new ArrayList<>();
        }
    }

    public void initListTabPage() {
        if (mTabPageBeanArray == null) {
            mTabPageBeanArray = new ArrayList<>();
        }
    }

    public void initListCombination() {
        if (mCombinationChartArray == null) {
            mCombinationChartArray = new ArrayList<>();
        }
    }

    public void initShortcut_2() {
        if (mShortcut_2 == null) {
            mShortcut_2 = new CombinationChartABean();
        }
    }
}
