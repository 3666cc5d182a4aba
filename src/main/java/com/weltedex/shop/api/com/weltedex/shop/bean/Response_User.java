package com.weltedex.shop.api.com.weltedex.shop.bean;

import com.weltedex.shop.User;
import com.weltedex.shop.bean.Response;

/** Type token for Response<User>, the class the REST clients hand to RestTemplate. */
public class Response_User extends Response<User> {
}
