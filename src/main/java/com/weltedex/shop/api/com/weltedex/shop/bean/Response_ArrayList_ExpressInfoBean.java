package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.ExpressInfoBean;
import java.util.ArrayList;

/** Type token for Response<ArrayList<ExpressInfoBean>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_ExpressInfoBean extends Response<ArrayList<ExpressInfoBean>> {
}
