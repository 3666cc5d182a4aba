/*
 * Holds a dock type, image, MP_APPUserName and Url. The nested Image class is non-static, so each
 * instance holds a reference to an enclosing GoMP.
 */
package com.weltedex.shop.component;

public class GoMP {
    public String DockType;
    public Image Image;
    public String MP_APPUserName;
    public String Url;

    public class Image {
        public int ImageHeight;
        public String ImageUrl;
        public int ImageWidth;
    }
}
