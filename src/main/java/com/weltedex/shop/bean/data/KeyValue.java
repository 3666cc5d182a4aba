/*
 * Serializable pair of two strings, key and value.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class KeyValue extends BaseObject implements Serializable {
    public String key;
    public String value;
}
