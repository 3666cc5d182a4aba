/*
 * A Serializable holder for a single Remark text.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;

public class Rebate implements Serializable {
    
    /**
     * Remark : 用户通过系统分享或者复制关键字分享后，买家下单后可获得返现。
     */

    public String Remark;
}
