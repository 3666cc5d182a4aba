/*
 * Has the same shape as FreeShippingDiffInfo: text, colour, Uri and selections. Here Selections is
 * an ArrayList of its own FreeShippingInfoEntity type.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FreeShippingInfo implements Serializable {


    /**
     * Text : 满149.00元免运费,差70.00元
     * Color : FF0084FF
     * Uri : view:0
     * Selections : [{"Loc":2,"Len":6},{"Loc":10,"Len":6}]
     */

    public String Text;
    public String Color;
    public String Uri;
    /**
     * Loc : 2
     * Len : 6
     */

    public ArrayList<FreeShippingInfoEntity> Selections;

    /**
     * This is a non-static inner class, so building one by hand needs an enclosing
     * FreeShippingInfo instance.
     */
    public class FreeShippingInfoEntity implements Serializable {
        public int Loc;
        public int Len;
    }
}
