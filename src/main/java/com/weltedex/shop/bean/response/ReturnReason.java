/*
 * One return reason with an id, its text and an IsUpFile flag.
 */
package com.weltedex.shop.bean.response;

public class ReturnReason {
    public int ApplyReasonId;
    public boolean IsUpFile;
    public String Reason;
}
