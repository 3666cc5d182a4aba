/*
 * Response extending MyResponse whose InnerData is a list of TopicRespEntity.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.TopicRespEntity;

import java.util.List;

public class TopicResp extends MyResponse {
	public List<TopicRespEntity> InnerData;
}
