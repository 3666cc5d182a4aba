/*
 * Serializable payment option with a code, a remark, and selected and usable flags.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class PayType extends BaseObject implements Serializable {
    public int OriginId;
    public boolean Selected;
    public String Remark;
    public String Code;
    public boolean CanUse;
}
