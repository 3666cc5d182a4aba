/*
 * A MyResponse envelope whose InnerData is a list of ParentCategory entries.
 */
package com.weltedex.shop.bean.response;

import java.util.ArrayList;

public class AllCategoryResp extends MyResponse {
    public ArrayList<ParentCategory> InnerData;
}
