/*
 * Holds a single property value id, kept in PropsBean's Vals list.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class ValsBean implements Serializable {
    public int VId;
}
