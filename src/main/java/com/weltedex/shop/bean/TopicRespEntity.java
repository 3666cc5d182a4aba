/*
 * Groups a Type string, one TopicEntity and its list of TopicItemsEntity values, and extends no
 * base class.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.bean.response.TopicEntity;
import com.weltedex.shop.bean.response.TopicItemsEntity;

import java.util.List;

public class TopicRespEntity {

    public String Type;
    public TopicEntity Topic;
    public List<TopicItemsEntity> Items;

}
