/*
 * Data holder for header text, split into our text, their text and plain text, with an image URL.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ProductHeaders extends BaseObject {
    public String OurText;
    public String TheirText;
    public String Text;
    public String ImageUrl;
}
