/*
 * Wraps the list of CenterTabBean entries in a field named InnerData.
 */
package com.weltedex.shop.bean;

import java.util.List;

/**
 * 首页更多
 */
public class CenterTabData {
    public List<CenterTabBean> InnerData;
}
