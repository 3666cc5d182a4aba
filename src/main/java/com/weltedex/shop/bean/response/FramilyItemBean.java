/*
 * A MyResponse envelope whose InnerData lists FramilyItemIBean entries and is null until filled.
 */
package com.weltedex.shop.bean.response;

import java.util.List;

public class FramilyItemBean extends MyResponse {
     
    public List<FramilyItemIBean> InnerData=null;
    
    
}
