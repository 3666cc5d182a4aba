/*
 * Holds one reason choice as an int id, its text and an IsUpFile flag.
 */
package com.weltedex.shop.bean;

public class AfterSaleCaseBean {
    public int ApplyReasonId;
    public String Reason;
    public boolean IsUpFile;
}
