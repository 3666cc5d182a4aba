/*
 * Data holder pairing an express company name with an hour count.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ExpressCompany extends BaseObject {
    public String ExpressName;
    public int Hour;
}
