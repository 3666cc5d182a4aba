/*
 * Holds an error code and message, with ErrorData carrying the related images and URL.
 */
package com.weltedex.shop.component;

public class W2Error {
    public String Code;
    public String Msg;
    public ErrorData Data;
}
