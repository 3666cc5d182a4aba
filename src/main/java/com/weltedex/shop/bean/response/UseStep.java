/*
 * Holds step text together with a list of ImageJustUrlEntity images.
 */
package com.weltedex.shop.bean.response;

import java.util.List;

public class UseStep {
	
	public String Text;
	public List<ImageJustUrlEntity> ImageInfos;
}
