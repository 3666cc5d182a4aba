/*
 * A MyResponse envelope whose InnerData is a single MessageBean.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.MessageBean;

public class JustMSGResponse extends MyResponse {

    public MessageBean InnerData;

}
