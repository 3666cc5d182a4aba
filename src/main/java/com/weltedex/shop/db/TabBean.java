/*
 * Public-field record of one tab: id, code, name, type, sort order, link and act code.
 */
package com.weltedex.shop.db;

public class TabBean {
	
	public int Id;
	public String Code;
	public String Name;
	public int TabType;
	public int ItemIndexId;
	public int SortId;
	public String Uri;
	public String ActCode;
}
