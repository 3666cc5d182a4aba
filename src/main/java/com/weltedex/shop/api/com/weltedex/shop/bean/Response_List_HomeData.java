package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.HomeData;
import java.util.List;

/** Type token for Response<List<HomeData>>, the class the REST clients hand to RestTemplate. */
public class Response_List_HomeData extends Response<List<HomeData>> {
}
