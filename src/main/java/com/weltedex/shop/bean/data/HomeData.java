/*
 * Wraps one section of a home-page response, whose Type tag says how its untyped InnerData payload
 * should be read. Each typed getter first matches Type against one constant and returns null on a
 * miss. On a match it writes InnerData back to JSON text with Model.toJson and parses that text
 * into a concrete bean through a Gson TypeToken. The getters ending in Array also attach the
 * HeaderBanners and FooterBanners lists, parsed the same way, so a caller can try the getters in
 * turn and use whichever fits the section. No getter writes a field, and each call parses again.
 */
package com.weltedex.shop.bean.data;

import com.google.gson.reflect.TypeToken;
import com.weltedex.shop.bean.TopicRespEntity;
import com.weltedex.shop.bean.WebPage;
import com.weltedex.shop.bean.response.HomeTopicTab;
import com.weltedex.shop.bean.response.SpecialABean;
import com.weltedex.shop.utils.Utils;

import external.base.BaseObject;
import external.json.Model;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeData extends BaseObject {

    /**
     * Type tags: a getter returns non-null only when the section's Type matches the tag it checks.
     * For example, Type "banner" makes getBannerList and getBannerListArray parse their data,
     * while getNavigateList returns null.
     */
    public static final String NAVIGATE = "navigate";
    public static final String BANNER = "banner";
    public static final String SHORTCUT = "Shortcut";
    public static final String TABPAGE = "tabpage";
    public static final String LIST = "list";
    public static final String CombinationChart = "CombinationChart";
    public static final String SPECIAL_ACTIVITY_V2 = "SpecialActivity_v2";
    public static final String ShortCut_2 = "ShortCut_2";
    public static final String WEBPAGE = "webpage";
    public static final String TOPIC = "topic_flat";
    public static final String TOPIC_TAB = "topic_tab";

    public static final String CATEGORY = "category";
    public static final String RECOMMEND = "recommend";

    /**
     * Section tag compared against the constants above; it decides which getters yield data.
     */
    public String Type;
    /**
     * Raw section payload held as Object, so its concrete shape is only fixed when a getter
     * re-parses it for the matching Type.
     */
    public Object InnerData;
    /**
     * Header and footer banner payloads, also untyped; getHeaderBanner and getFooterBanner turn
     * them into BannerBean lists whatever Type is.
     */
    public Object HeaderBanners;
    public Object FooterBanners;
    public String Source;
    public String location;

    /**
     * Returns null unless Type matches CombinationChart; otherwise wraps the parsed
     * CombinationChartABean together with freshly parsed header and footer banners.
     */
    public CombinationChartArray getCombinationChartArray() {
        CombinationChartArray item = null;
        if (Utils.compareIgCase(Type, CombinationChart)) {
            // InnerData is a generic Object, so it goes through a round trip: it is written out as
            // JSON text and read back against the target type rather than cast.
            final String json = Model.toJson(InnerData).toString();
            log.d("导航栏的数据内容：" + json);
            // The anonymous TypeToken subclass keeps the full generic type at runtime, which a
            // plain class literal cannot do for the ArrayList forms further down.
            final Type type = new TypeToken<CombinationChartABean>() {
            }.getType();
            final CombinationChartABean navgList = (CombinationChartABean) Model.fromJson(json, type);
            item = new CombinationChartArray();
            item.InnerData = navgList;
            item.HeaderBanners = getHeaderBanner();
            item.FooterBanners = getFooterBanner();
        }

        return item;
    }

    /**
     * Same parse as getCombinationChartArray but for the ShortCut_2 tag, and it returns the bean
     * itself with no header or footer banners attached.
     */
    public CombinationChartABean getShortcut_2Array() {
        CombinationChartABean item = null;
        if (Utils.compareIgCase(Type, ShortCut_2)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("导航栏的数据内容ShortCut_2：" + json);
            final Type type = new TypeToken<CombinationChartABean>() {
            }.getType();
            item = (CombinationChartABean) Model.fromJson(json, type);
        }

        return item;
    }

    /**
     * Reads sections tagged LIST as a DialyNewProduce bean and wraps it with header and footer
     * banners; any other Type gives null.
     */
    public DialyNewProduceArray getDialyNewProduct() {
        DialyNewProduceArray item = null;
        if (Utils.compareIgCase(Type, LIST)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("导航栏的数据内容：" + json);
            final Type type = new TypeToken<DialyNewProduce>() {
            }.getType();
            final DialyNewProduce navgList = (DialyNewProduce) Model.fromJson(json, type);
            item = new DialyNewProduceArray();
            item.mDialyNewProduce = navgList;
            item.HeaderBanners = getHeaderBanner();
            item.FooterBanners = getFooterBanner();
        }

        return item;
    }

    /**
     * A NAVIGATE section's payload is parsed as an array, so InnerData must hold a JSON list of
     * NavigateBean objects.
     */
    public ArrayList<NavigateBean> getNavigateList() {
        ArrayList<NavigateBean> navgList = null;
        if (Utils.compareIgCase(Type, NAVIGATE)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("导航栏的数据内容：" + json);
            final Type type = new TypeToken<ArrayList<NavigateBean>>() {
            }.getType();
            // List types go through Model.fromArrayJson and single objects through Model.fromJson;
            // each getter picks the one that fits the payload shape it expects.
            navgList = Model.fromArrayJson(json, type);
        }

        return navgList;
    }

    /**
     * Bare banner list for a BANNER section; getBannerListArray parses the same payload and adds
     * the header and footer lists.
     */
    public ArrayList<BannerBean> getBannerList() {
        ArrayList<BannerBean> bannerList = null;
        if (Utils.compareIgCase(Type, BANNER)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("广告的数据内容：" + json);
            final Type type = new TypeToken<ArrayList<BannerBean>>() {
            }.getType();
            bannerList = Model.fromArrayJson(json, type);
        }

        return bannerList;
    }

    public BannerHomeArray getBannerListArray() {
        BannerHomeArray item = null;
        if (Utils.compareIgCase(Type, BANNER)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("广告的数据内容：" + json);
            final Type type = new TypeToken<ArrayList<BannerBean>>() {
            }.getType();
            final ArrayList<BannerBean> bannerList = Model.fromArrayJson(json, type);
            item = new BannerHomeArray();
            item.banners = bannerList;
            item.HeaderBanners = getHeaderBanner();
            item.FooterBanners = getFooterBanner();
        }

        return item;
    }

    /**
     * ShortCut list for SHORTCUT sections, without the surrounding banners.
     */
    public ArrayList<ShortcutBean> getShortCutList() {
        ArrayList<ShortcutBean> shortCutList = null;
        if (Utils.compareIgCase(Type, SHORTCUT)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("ShortCut数据内容：" + json);
            final Type type = new TypeToken<ArrayList<ShortcutBean>>() {
            }.getType();
            shortCutList = Model.fromArrayJson(json, type);
        }

        return shortCutList;
    }

    /**
     * Builds the ShortcutBeanArray inline: the header and footer steps do what getHeaderBanner and
     * getFooterBanner do, and their results fill the fields ShortcutBeanArray inherits from
     * HomeDataArray.
     */
    public ShortcutBeanArray getShortCutListArray() {
        ShortcutBeanArray item = null;
        if (Utils.compareIgCase(Type, SHORTCUT)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("ShortCut数据内容：" + json);
            final Type type = new TypeToken<ArrayList<ShortcutBean>>() {
            }.getType();
            final ArrayList<ShortcutBean> shortCutList = Model.fromArrayJson(json, type);
            final String headStr = Model.toJson(HeaderBanners).toString();
            final Type typeShc1 = new TypeToken<ArrayList<BannerBean>>() {
            }.getType();
            final ArrayList<BannerBean> headerBanners = Model.fromArrayJson(headStr, typeShc1);
            final String footStr = Model.toJson(FooterBanners).toString();
            final Type typeShc2 = new TypeToken<ArrayList<BannerBean>>() {
            }.getType();
            final ArrayList<BannerBean> footerBanners = Model.fromArrayJson(footStr, typeShc2);
            item = new ShortcutBeanArray();
            item.ShortcutArray = shortCutList;
            item.HeaderBanners = headerBanners;
            item.FooterBanners = footerBanners;
        }

        return item;
    }

    /**
     * There is no Type check here, so header banners are parsed for any section and Array getters
     * of every kind can call it. Each call parses HeaderBanners again instead of caching the
     * result.
     */
    public ArrayList<BannerBean> getHeaderBanner() {
        final String headStr = Model.toJson(HeaderBanners).toString();
        final Type typeShc1 = new TypeToken<ArrayList<BannerBean>>() {
        }.getType();
        final ArrayList<BannerBean> headerBanners = Model.fromArrayJson(headStr, typeShc1);
        return headerBanners;
    }

    /**
     * Footer counterpart of getHeaderBanner, likewise independent of Type.
     */
    public ArrayList<BannerBean> getFooterBanner() {
        final String footStr = Model.toJson(FooterBanners).toString();
        final Type typeShc2 = new TypeToken<ArrayList<BannerBean>>() {
        }.getType();
        final ArrayList<BannerBean> footerBanners = Model.fromArrayJson(footStr, typeShc2);
        return footerBanners;
    }

    /**
     * Parses a TABPAGE section into a single TabPageBean, not a list.
     */
    public TabPageBean getTabPage() {
        TabPageBean pagebBean = null;
        if (Utils.compareIgCase(Type, TABPAGE)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("广告的数据内容：" + json);
            final Type type = new TypeToken<TabPageBean>() {
            }.getType();
            pagebBean = (TabPageBean) Model.fromJson(json, type);
        }

        return pagebBean;
    }

    /**
     * Same TabPageBean parse as getTabPage, wrapped with banners. The footer list is set before
     * the header, and the order does not matter because the two reads are independent.
     */
    public TabPageBeanArray getTabPageBeanArray() {
        TabPageBeanArray item = null;
        if (Utils.compareIgCase(Type, TABPAGE)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("广告的数据内容：" + json);
            final Type type = new TypeToken<TabPageBean>() {
            }.getType();
            final TabPageBean pagebBean = (TabPageBean) Model.fromJson(json, type);
            item = new TabPageBeanArray();
            item.FooterBanners = getFooterBanner();
            item.HeaderBanners = getHeaderBanner();
            item.InnerData = pagebBean;
        }

        return item;
    }

    /**
     * WEBPAGE sections become a WebPage bean; no banners are attached.
     */
    public WebPage getWebPage() {
        WebPage w = null;
        if (Utils.compareIgCase(Type, WEBPAGE)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("免费礼的数据内容：" + json);
            final Type type = new TypeToken<WebPage>() {
            }.getType();
            w = (WebPage) Model.fromJson(json, type);
        }

        return w;
    }

    /**
     * Plain SpecialABean for SPECIAL_ACTIVITY_V2 sections; getSpecialABeanItem parses the same
     * payload and adds the banners.
     */
    public SpecialABean getSpecialABean() {
        SpecialABean w = null;
        if (Utils.compareIgCase(Type, SPECIAL_ACTIVITY_V2)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("营销活动专题：" + json);
            final Type type = new TypeToken<SpecialABean>() {
            }.getType();
            w = (SpecialABean) Model.fromJson(json, type);
        }

        return w;
    }

    public SpecialABeanArray getSpecialABeanItem() {
        SpecialABeanArray item = null;
        if (Utils.compareIgCase(Type, SPECIAL_ACTIVITY_V2)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("营销活动专题：" + json);
            final Type type = new TypeToken<SpecialABean>() {
            }.getType();
            final SpecialABean wBean = (SpecialABean) Model.fromJson(json, type);
            item = new SpecialABeanArray();
            item.InnerData = wBean;
            item.HeaderBanners = getHeaderBanner();
            item.FooterBanners = getFooterBanner();
        }

        return item;
    }

    /**
     * Filters rather than parses: it returns this same object when Type matches TOPIC and null
     * otherwise. Callers can keep the raw section and parse it later with getTopicHArray.
     */
    public HomeData getTopicHomeData() {

        if (!Utils.compareIgCase(Type, TOPIC)) {
            return null;
        }

        return this;
    }

    /**
     * TOPIC sections hold a list of TopicRespEntity, which is wrapped with header and footer
     * banners in a TopicHomeArray.
     */
    public TopicHomeArray getTopicHArray() {
        TopicHomeArray item = null;
        if (Utils.compareIgCase(Type, TOPIC)) {
            final String json = Model.toJson(InnerData).toString();
            log.d("营销活动专题：" + json);
            final Type type = new TypeToken<ArrayList<TopicRespEntity>>() {
            }.getType();
            final ArrayList<TopicRespEntity> wBean = Model.fromArrayJson(json, type);
            item = new TopicHomeArray();
            item.topicList = wBean;
            item.HeaderBanners = getHeaderBanner();
            item.FooterBanners = getFooterBanner();
        }

        return item;
    }

    /**
     * Parses the TOPIC_TAB payload as a list of HomeTopicTab; unlike the Array getters, it leaves
     * the banners out.
     */
    public ArrayList<HomeTopicTab> getTopicTab() {

        ArrayList<HomeTopicTab> TopicTabs = null;
        if (Utils.compareIgCase(Type, TOPIC_TAB)) {
            final String tabStr = Model.toJson(InnerData).toString();
            final Type typeTab1 = new TypeToken<ArrayList<HomeTopicTab>>() {
            }.getType();
            TopicTabs = Model.fromArrayJson(tabStr, typeTab1);

        }

        return TopicTabs;
    }

}
