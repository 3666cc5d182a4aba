/*
 * Holds a store link entry: tag, text, target Url and an icon string.
 */
package com.weltedex.shop.bean;

public class StoreLinkBean {
    public String Tag;
    public String Text;
    public String Url;
    public String Icon;
}
