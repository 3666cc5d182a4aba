/*
 * Holds a button's text, a GoPage string and untyped Object data.
 */
package com.weltedex.shop.bean;

public class LeftBtnBean {
    public Object Data;
    public String GoPage;//": "",
    public String Text;//: "扫一扫"
}
