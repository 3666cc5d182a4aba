package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.bean.Regions;
import com.weltedex.shop.bean.Response;
import java.util.ArrayList;

/** Type token for Response<ArrayList<Regions>>, the class the REST clients hand to RestTemplate. */
public class Response_ArrayList_Regions extends Response<ArrayList<Regions>> {
}
