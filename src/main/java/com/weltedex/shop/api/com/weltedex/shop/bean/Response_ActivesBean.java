package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.ActivesBean;

/** Type token for Response<ActivesBean>, the class the REST clients hand to RestTemplate. */
public class Response_ActivesBean extends Response<ActivesBean> {
}
