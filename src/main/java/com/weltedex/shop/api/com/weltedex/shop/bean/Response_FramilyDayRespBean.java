package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.FramilyDayRespBean;

/** Type token for Response<FramilyDayRespBean>, the class the REST clients hand to RestTemplate. */
public class Response_FramilyDayRespBean extends Response<FramilyDayRespBean> {
}
