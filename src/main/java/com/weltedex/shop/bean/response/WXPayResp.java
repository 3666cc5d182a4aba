/*
 * Standalone response shape that does not extend MyResponse, carrying WXPayRespEntity data plus a
 * result flag and a message.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.WXPayRespEntity;

public class WXPayResp {

	public WXPayRespEntity InnerData;
	public boolean Result;
	public String Message;
	/**响应安全代码*/
	public int Status;
	/**响应拦截错误代码*/
	public String ResultCode;

}
