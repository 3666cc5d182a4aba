/*
 * Holds only an image URL string and nothing else.
 */
package com.weltedex.shop.bean.response;

public class ImageJustUrlEntity {
    public String ImageUrl;
}
