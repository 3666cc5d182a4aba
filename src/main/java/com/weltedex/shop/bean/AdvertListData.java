/*
 * Nests an AdvertListBean under Banner, so entries are reached as Banner.List.
 */
package com.weltedex.shop.bean;

/**
 * 广告列表
 */
public class AdvertListData {
    public AdvertListBean Banner;
}
