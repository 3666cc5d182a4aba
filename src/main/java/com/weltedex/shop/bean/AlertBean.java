package com.weltedex.shop.bean;

import java.io.Serializable;

/**
 * 公用响应
 */
public class AlertBean implements Serializable {

    //{"ErrCode":7,"ErrMsg":"请退出安全键盘!"}
    public int ErrCode;

    //{"ErrCode":2,"ErrMsg":"请先登录"}
    public String ErrMsg;
}
