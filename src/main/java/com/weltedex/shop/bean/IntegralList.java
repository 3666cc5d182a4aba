/*
 * Holds a LoadMore flag and a list of TimeLimitLog entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class IntegralList {

    public boolean LoadMore;//":true,
    public List<TimeLimitLog> List;
}
