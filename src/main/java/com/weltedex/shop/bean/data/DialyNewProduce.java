/*
 * Groups a title, content text, a footer button and a list of ItemInfoBeanWithBanners values.
 */
package com.weltedex.shop.bean.data;

import java.util.ArrayList;

public class DialyNewProduce {

	public DialyNewProduceTitle Title;
	public String Content;
    public FootButton FootButton;
    public ArrayList<ItemInfoBeanWithBanners> ItemShelf;

}
