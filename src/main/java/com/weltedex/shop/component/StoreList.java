/*
 * Wraps a list of StorePosition stores.
 */
package com.weltedex.shop.component;

import java.util.List;

public class StoreList {
    public List<StorePosition> List;
}
