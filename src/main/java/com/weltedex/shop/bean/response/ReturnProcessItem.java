/*
 * One step in a return's process: its type, date and two status remarks, all stored as Strings.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;

public class ReturnProcessItem implements Serializable {
    public String StatusDetailRemark;
    public String StatusRemark;
    public String Type;
    public String Date;
}
