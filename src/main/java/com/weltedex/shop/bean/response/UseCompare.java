/*
 * Holds text plus a list of images, each with its own before and after captions.
 */
package com.weltedex.shop.bean.response;

import java.util.List;

public class UseCompare {

	public String Text;
	public List<ImageInfosEntity> ImageInfos;
	public class ImageInfosEntity{
		public String ImageUrl;
		public String BeforeText;
		public String AfterText;
	}
}
