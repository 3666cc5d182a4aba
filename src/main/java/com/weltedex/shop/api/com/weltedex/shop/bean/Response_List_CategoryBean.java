package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CategoryBean;
import java.util.List;

/** Type token for Response<List<CategoryBean>>, the class the REST clients hand to RestTemplate. */
public class Response_List_CategoryBean extends Response<List<CategoryBean>> {
}
