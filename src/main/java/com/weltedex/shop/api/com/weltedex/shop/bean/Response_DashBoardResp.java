package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.DashBoardResp;

/** Type token for Response<DashBoardResp>, the class the REST clients hand to RestTemplate. */
public class Response_DashBoardResp extends Response<DashBoardResp> {
}
