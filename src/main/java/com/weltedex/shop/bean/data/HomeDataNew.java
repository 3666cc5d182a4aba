/*
 * Flat, mutable holder whose fields cover many kinds of home list entry, from title and countdown
 * text to image size, tabs, touch areas and product info. Each entry fills only what its kind
 * needs. type starts at 0 and isList at false until they are set.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.response.HeaderEntity;
import com.weltedex.shop.bean.response.HomeTopicTab;

import external.base.BaseObject;

import java.util.ArrayList;

public class HomeDataNew extends BaseObject {

    public int type = 0;
    public boolean isList = false;

    public int CountdownTime;
    public ArrayList<HomeTopicTab> HomeTopicTabs;
    public HeaderEntity mHeaderEntity;
    public String Title;
    public String Uri;
    public String CountdownTag;
    public String ColorStr;

    public String ImageUrl;
    public int ImageWidth;
    public int ImageHeight;
    public String SubTitle;
    public int TargetId;

    public String potterImageUrl;
    public FootButton FootButton;
    public ArrayList<TouchItem> TouchElem;

    public CategoryItemBean mItemInfoBean;
    public HomeTopicTab currentTab;

    /**
     * These three image URLs start as empty strings rather than null.
     */
    public String imgUrlsubLeftImg = "";
    public String imgUrlsubRightImg = "";
    public String imgUrlimgViItem = "";
    public SubDataBean subItem;
    public TabPageBean mTabPageBean;

    public String urlPosition;
    /**
     * Points to another HomeDataNew, so an entry can refer to a related topic title entry.
     */
    public HomeDataNew RelateHomeTopicTitle;


    public ArrayList<DialyNewProduceTitle.SelectionsEntity> Selections;
}
