/*
 * Styled text item for display, holding text, colors, a link Uri and an icon with its size.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.bean.response.middle.TextSelect;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.List;

public class FormattedIconText extends BaseObject implements Serializable {
    public String Text;
    public String Color;
    public String BGColor;
    public String Uri;
    public String IconUrl;
    public int IconWidth;
    public int IconHeight;

    //购物车满减，顶部文案，支持多种选中项
    public List<TextSelect> Selections;
}
