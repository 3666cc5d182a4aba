/*
 * Wraps a single List of Banner entries.
 */
package com.weltedex.shop.component;

import java.util.List;

public class W2Data {
    public List<Banner> List;
}
