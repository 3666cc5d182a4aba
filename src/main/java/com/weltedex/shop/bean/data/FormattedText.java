/*
 * Holds a Text string alongside a list of TextSelect values, and is Serializable.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.response.middle.TextSelect;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.List;

public class FormattedText extends BaseObject implements Serializable {

    public String Text;
    public List<TextSelect> Selections;
}
