/*
 * A HomeDataArray subtype holding TopicRespEntity items in topicList.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.TopicRespEntity;

import java.util.ArrayList;

/**
 * 杂志 馆的实体 
 *
 */
public class TopicHomeArray extends HomeDataArray {
	public ArrayList<TopicRespEntity> topicList;
}
