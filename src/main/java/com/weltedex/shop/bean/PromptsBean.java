/*
 * Holds a prompt whose tag is plain text rather than a TagBean, plus its text and link.
 */
package com.weltedex.shop.bean;

public class PromptsBean {
    public String Tag;
    public String Text;
    public String Url;
}
