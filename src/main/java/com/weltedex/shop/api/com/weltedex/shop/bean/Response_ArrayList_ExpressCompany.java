package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.ExpressCompany;
import com.weltedex.shop.bean.Response;
import java.util.ArrayList;

/** Type token for Response<ArrayList<ExpressCompany>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_ExpressCompany extends Response<ArrayList<ExpressCompany>> {
}
