/*
 * Holds a tag's text together with its text color and background color strings.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class DisplayTag extends BaseObject implements Serializable {

    public String Color;
    public String Text;
    public String BGColor;
}
