/*
 * Holds scene text together with a list of ImageJustUrlEntity images.
 */
package com.weltedex.shop.bean.response;

import java.util.List;

public class UseScence {

	public String Text;
	public List<ImageJustUrlEntity> ImageInfos;

}
