/*
 * Pairs a float scale with an int size, both set in the constructor.
 */
package com.weltedex.shop.bean;

public class SizeBean {
    public float scale;
    public int size;

    public SizeBean(float scale, int size) {
        this.scale = scale;
        this.size = size;
    }
}
