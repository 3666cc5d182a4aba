package com.weltedex.shop.bean.request;

import java.io.Serializable;

/**
 * The group and goods numbers are kept as strings, not ints.
 */
public class InterestRecoedReq  implements Serializable{
	//集合编号 GoodsId 单品编号
	private String  GroupId;
    private String GoodsId;
    /**
     * Stored as Visit but exposed as getVisitTime/setVisitTime; renaming the field changes its
     * serialized form.
     */
    private String  Visit ; 

    /**
	 * 集合编号
	 * @return the groupId
	 */
	public String getGroupId() {
		return GroupId;
	}
	/**
	 * 集合编号
	 * @param groupId set Group id
	 */
	public void setGroupId(String groupId) {
		GroupId = groupId;
	}
	/**
	 * 单品编号
	 * @return the goodsId
	 */
    public String getGoodsId() {
		return GoodsId;
	}
    /**
	 * 单品编号
	 * @param goodsId set goods id
	 */
	public void setGoodsId(String goodsId) {
		GoodsId = goodsId;
	}
	/**
	 *浏览时间
	 * @return the visitTime
	 */
	public String getVisitTime() {
		return Visit;
	}
	/**
	 * 浏览时间
	 * @param visitTime set visit time
	 */
	public void setVisitTime(String visitTime) {
		Visit = visitTime;
	}
}
