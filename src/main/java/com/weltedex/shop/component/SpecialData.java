/*
 * Holds a type string with untyped InnerData; Gson fills such an Object field with maps, lists or
 * primitives.
 */
package com.weltedex.shop.component;

public class SpecialData {
    public String Type;
    public Object InnerData;
}
