/*
 * Holds one string whose field name matches the class name.
 */
package com.weltedex.shop.bean.response.middle;

public class ImageFiles {

	public String ImageFiles;

}
