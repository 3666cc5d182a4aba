/*
 * Response wrapper around a list of FindModel entries. Its fields are boxed, so they can be null,
 * and toString prints the nested list.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class FindBean implements Serializable {
    public Boolean Result;
    public Integer Status;
    public String Message;
    public List<FindModel> InnerData;


    @Override
    public String toString() {
        return "FindBean{" +
                "Result=" + Result +
                ", Status=" + Status +
                ", Message='" + Message + '\'' +
                ", InnerData=" + InnerData +
                '}';
    }
}
