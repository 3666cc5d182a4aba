/*
 * Holds title text, its color, a link and a list of SelectionsEntity pairs.
 */
package com.weltedex.shop.bean.data;

import java.util.ArrayList;

public class DialyNewProduceTitle {

    public String Text;
    public String Color;
    /**
     * This is a non-static inner class, so creating an instance requires an enclosing
     * DialyNewProduceTitle.
     */
    public class SelectionsEntity{
        public int Loc;
        public int Len;
    }
    public ArrayList<SelectionsEntity> Selections;
    public String Uri;
}
