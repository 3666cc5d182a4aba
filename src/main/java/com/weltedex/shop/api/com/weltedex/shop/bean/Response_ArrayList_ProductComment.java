package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.ProductComment;
import com.weltedex.shop.bean.Response;
import java.util.ArrayList;

/** Type token for Response<ArrayList<ProductComment>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_ProductComment extends Response<ArrayList<ProductComment>> {
}
