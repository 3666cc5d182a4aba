package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import java.util.ArrayList;

/** Type token for Response<ArrayList<CustomerDeliveryBean>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_CustomerDeliveryBean extends Response<ArrayList<CustomerDeliveryBean>> {
}
