/*
 * Holds a link Uri together with its display Text.
 */
package com.weltedex.shop.bean.response.middle;

public class TitleEntity {

	public String Uri;
	public String Text;
	
}
