/*
 * Holds user status fields; IsLogin is an int, while IsSignIn and IsLottery are booleans.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class UserStatus extends BaseObject {

	public String Time;
	public boolean IsSignIn;
	public int CartCount;
	public boolean IsLottery;
	public int IsLogin;
}
