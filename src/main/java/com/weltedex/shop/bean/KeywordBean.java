/*
 * Holds a single Keyword string.
 */
package com.weltedex.shop.bean;

public class KeywordBean {

    public String Keyword;//":"傻吖噶是"
}
