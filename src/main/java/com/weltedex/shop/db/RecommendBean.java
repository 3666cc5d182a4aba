/*
 * Holds the text of one recommendation in a single public field.
 */
package com.weltedex.shop.db;

public class RecommendBean {
	
	public String Text;
}
