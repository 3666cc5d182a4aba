/*
 * Holds a parent and a child index id pair, and both start at 0.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;

public class CategoryTwo implements Serializable {

    public int parentItemIndexId = 0;
    public int childItemIndexId = 0;

}
