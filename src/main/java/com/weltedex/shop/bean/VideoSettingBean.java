package com.weltedex.shop.bean;

import java.util.List;

public class VideoSettingBean {

    public boolean Enable7Yu;  //快速退款 是否开启
    /**
     * Each entry pairs a Txt label with a Val code, as sampled below.
     */
    public List<RefundReasonBean> RefundReason;
    /**
     * Txt : 不想要了
     * Val : 1
     */

}
