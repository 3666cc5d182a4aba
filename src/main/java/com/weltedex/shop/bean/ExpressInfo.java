/*
 * Holds an express name, an express number and a list of ExpressInfosBean entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class ExpressInfo {
    public String ExpressName;
    public String ExpressNum;
    public List<ExpressInfosBean> ExpressInfos;
}
