/*
 * Holds a serializable promotion group: ids, type, title, link, tag and attach price. It also
 * keeps the selected item list, the full item list, gifts, one item, and flags for title display,
 * last position and selection state.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionsBean implements Serializable {
    public int PromotionId;
    public int ChildPromotionId;
    public int Type;
    public String Title;
    public String Url;
    public String CurrRuleId;
    public String PromotionTag;
    public double AttachPrice;
    public List<ItemBean> Items;
    public List<ItemBean> allItems;//包括未选中的商品列表
    public boolean ShowTitle;
    public boolean isLast;//是否为最后一个促销
    public boolean CheckedAll;
    public boolean HasCanReceive;
    public boolean HasSelectedGift;//是否已选过
    public List<ItemBean> Gifts;
    public ItemBean itemBean;
}
