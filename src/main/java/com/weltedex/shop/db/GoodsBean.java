/*
 * Public-field record of one goods entry's name, icon, link and index id.
 */
package com.weltedex.shop.db;

public class GoodsBean {
	
	public String Name;
	public String IconLinkUrl;
	public String Icon;
	public int ItemIndexId;
}
