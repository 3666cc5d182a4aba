/*
 * Serializable activity record with location, code, notice text and type, and a flag saying login
 * is needed.
 */
package com.weltedex.shop.bean.response.middle;

import external.base.BaseObject;

import java.io.Serializable;

//活动信息
public class ActivitiesEntity extends BaseObject implements Serializable {

	public String Location;
	public String Code;
	public String Notice;
	public boolean NeedLogin;
	public String NoticeType;//秒杀
}
