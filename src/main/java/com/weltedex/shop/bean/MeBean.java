/*
 * Holds a name with a count; the one-argument constructor leaves count at 0.
 */
package com.weltedex.shop.bean;

public class MeBean {

    public String name;
    public int count;

    public MeBean(String name) {
        this.name = name;
    }

    public MeBean(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
