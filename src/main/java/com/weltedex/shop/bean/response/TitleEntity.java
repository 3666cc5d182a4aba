/*
 * A styled title made of a colour string, a Uri, text and Selections ranges. It uses
 * DialyNewProduceTitle.SelectionsEntity as its element type rather than a type of its own.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.DialyNewProduceTitle;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class TitleEntity extends BaseObject implements Serializable{

    /**
     * Color : FF666666
     * Selections : [{"Loc":0,"Len":4},{"Loc":12,"Len":9}]
     * Uri :
     * Text :
     */

    public String Color;
    public String Uri;
    public String Text;
    public ArrayList<DialyNewProduceTitle.SelectionsEntity> Selections;
}
