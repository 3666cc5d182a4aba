/*
 * Pairs a DisplayTag with text and a Uri string.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class DisplayItem extends BaseObject implements Serializable {

    public DisplayTag Tag;
    public String Text;
    public String Uri;
}
