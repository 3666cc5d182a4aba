/*
 * Holds one channel: a recommended DBItem list, its RecommendBean title and DBCategory groups.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.RecommendBean;

import java.util.List;

public class DBChannel {

    public List<DBItem> CEORecommends;
    public String ItemIndexId;// 2,


    public RecommendBean CEORecommendTitle;
    public List<DBCategory> Categories;
}
