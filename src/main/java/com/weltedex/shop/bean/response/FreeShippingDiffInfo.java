/*
 * Styled text made of a string, a colour string, a Uri and a list of Loc/Len selections.
 */
package com.weltedex.shop.bean.response;

import java.io.Serializable;
import java.util.List;

public class FreeShippingDiffInfo implements Serializable {

    /**
     * Text : 满199免运费，差5100.00元
     * Color : FF0084FF
     * Uri : view:0
     * Selections : [{"Loc":13,"Len":5}]
     */

    public String Text;
    public String Color;
    public String Uri;

    public List<FreeShippingDiffInfoEntity> Selections;


    /**
     * This non-static inner class holds one Loc and Len pair. FreeShippingInfo declares the same
     * shape under its own type, so lists of the two types cannot be assigned to each other.
     */
    public class FreeShippingDiffInfoEntity implements Serializable {
        public int Loc;
        public int Len;
    }
}
