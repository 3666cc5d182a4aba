/*
 * Generic page of results, pairing one page of items with its PageInfo.
 */
package com.weltedex.shop.bean;

import java.util.List;

/**
 *
 * 分页数据
 *
 * @param <T>
 */
public class PageData<T> {

    public List<T> Items;

    public PageInfo PageInfo;
}
