package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.SiginBean;

/** Type token for Response<SiginBean>, the class the REST clients hand to RestTemplate. */
public class Response_SiginBean extends Response<SiginBean> {
}
