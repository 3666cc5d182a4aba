/*
 * Holds the Reasons list of ReturnReason entries, which is null until filled.
 */
package com.weltedex.shop.bean.response;

import java.util.ArrayList;

public class ReturnReasons {
    public ArrayList<ReturnReason> Reasons;
}
