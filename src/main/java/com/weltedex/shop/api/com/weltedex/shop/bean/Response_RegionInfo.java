package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.RegionInfo;

/** Type token for Response<RegionInfo>, the class the REST clients hand to RestTemplate. */
public class Response_RegionInfo extends Response<RegionInfo> {
}
