package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.TextSelect;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 作用: 底部描述信息
 */
public class BottomDescription implements Serializable {

    /**
     * Text : 优惠券说明
     * Color : FF666666
     * Uri : view\:couponDescript
     * Selections : [{"Loc":4,"Len":2}]
     */

    public String Text;
    /**
     * Color is an eight-digit hex string, as in FF666666 above.
     */
    public String Color;
    public String Uri;

    /**
     * Each selection is a Loc and Len pair applied to Text.
     */
    public List<TextSelect> Selections;

}
