/*
 * Holds one debug entry's button label and an optional data value, which the one-argument
 * constructor leaves null.
 */
package com.weltedex.shop.func.laboratory;

public class LaboratoryBean {
    public String name;
    public String data;

    public LaboratoryBean(String name) {
        this.name = name;
    }

    public LaboratoryBean(String name, String seq) {
        this.name = name;
        this.data = seq;
    }
}
