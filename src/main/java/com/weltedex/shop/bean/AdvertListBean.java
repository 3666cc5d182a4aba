/*
 * Wraps AdvertInfoData entries in a field named List, which Java allows beside the List type.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class AdvertListBean {
    public List<AdvertInfoData> List;
}
