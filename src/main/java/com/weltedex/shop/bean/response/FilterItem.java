/*
 * Describes one filter option: its own id and name, paired with an ItemIndexId and ItemIndexName.
 * It extends BaseObject and is Serializable.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

import java.io.Serializable;

public class FilterItem extends BaseObject implements Serializable {

    /**
     * OtherFilterItemId : 9
     * OtherFilterName : 洗衣机
     * ItemIndexId : 503
     * ItemIndexName : 电器
     */

    public int OtherFilterItemId;
    public String OtherFilterName;
    public int ItemIndexId;
    public String ItemIndexName;
}
