/*
 * Data holder for an arrival notice: a product infoId, a cellphone string and a mod value.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ArrivalNotice extends BaseObject {
    public int infoId;
    public String cellphone;
    public String mod;
}
