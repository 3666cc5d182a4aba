package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.MyOrderCommentBean;

/** Type token for Response<MyOrderCommentBean>, the class the REST clients hand to RestTemplate. */
public class Response_MyOrderCommentBean extends Response<MyOrderCommentBean> {
}
