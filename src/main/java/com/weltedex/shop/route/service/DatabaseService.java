/*
 * ARouter provider contract for three stores: search keywords and order keywords, each with save,
 * list and clear, plus a string cache read and written by key.
 */
package com.weltedex.shop.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface DatabaseService extends IProvider {
    void saveKeyword(String keyword);

    List<String> getKeywords();

    void clearKeywords();

    void saveOrderKeyword(String keyword);

    List<String> getOrderKeywords();

    void clearOrderKeywords();

    void saveCache(String key, String value);

    String getCache(String key);

    void clearCache(String url);
}
