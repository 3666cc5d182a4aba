/*
 * Groups ExpressName, ExpressNum and a Received flag with the list of ExpressBean entries.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

/**
 * 物流信息数据类
 * <p>
 */
public class ExpressInfoBean extends BaseObject {

    public String ExpressName;
    public boolean Received;
    public String ExpressNum;
    public List<ExpressBean> ExpressInfos;
}
