/*
 * A named category with an image and a link, holding its GoodsBean children.
 */
package com.weltedex.shop.db;

import java.util.List;

public class TypeBean {
	
	public String Name;
	public String Image;
	public String ImageUrlLink;
	public List<GoodsBean> Children;
}
