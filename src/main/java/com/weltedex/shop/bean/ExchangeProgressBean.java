/*
 * Holds one progress entry's date, status remark and type strings.
 */
package com.weltedex.shop.bean;

public class ExchangeProgressBean {
    public String Date;
    public String StatusRemark;
    public String Type;

    public ExchangeProgressBean() {
    }

}
