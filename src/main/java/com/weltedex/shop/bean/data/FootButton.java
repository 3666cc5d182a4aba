/*
 * Pairs button text with a Uri string.
 */
package com.weltedex.shop.bean.data;

public class FootButton {

    public String Content;
    public String Uri;

}
