package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CouponBean;
import java.util.ArrayList;

/** Type token for Response<ArrayList<CouponBean>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_CouponBean extends Response<ArrayList<CouponBean>> {
}
