package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.ParentCategory;
import java.util.ArrayList;

/** Type token for Response<ArrayList<ParentCategory>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_ParentCategory extends Response<ArrayList<ParentCategory>> {
}
