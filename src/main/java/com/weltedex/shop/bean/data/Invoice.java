/*
 * Serializable pair of invoice title and content text.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class Invoice extends BaseObject implements Serializable {
    public String Title;
    public String Content;
}
