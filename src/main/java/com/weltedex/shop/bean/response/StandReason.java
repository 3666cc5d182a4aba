/*
 * Pairs one image URL with a line of text.
 */
package com.weltedex.shop.bean.response;

public class StandReason {
    public String ImageUrl;
    public String Text;
}
