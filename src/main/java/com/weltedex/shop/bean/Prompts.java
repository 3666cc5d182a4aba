/*
 * Holds a serializable prompt line made of text, a target Uri and a TagBean, which must itself be
 * serializable for the whole to serialize.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.TagBean;

import java.io.Serializable;

public class Prompts implements Serializable {
    public String Uri;
    public String Text;
    public TagBean Tag;
}
