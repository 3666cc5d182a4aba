/*
 * Response extending MyResponse whose InnerData is one ImageFiles object.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.ImageFiles;

public class UpLoadImageResp extends MyResponse {
	public ImageFiles InnerData;
}
