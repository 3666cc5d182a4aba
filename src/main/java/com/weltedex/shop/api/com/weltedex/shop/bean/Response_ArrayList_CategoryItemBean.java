package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CategoryItemBean;
import java.util.ArrayList;

/** Type token for Response<ArrayList<CategoryItemBean>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_CategoryItemBean extends Response<ArrayList<CategoryItemBean>> {
}
