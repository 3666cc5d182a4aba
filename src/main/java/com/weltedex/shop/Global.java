package com.weltedex.shop;

/**
 * State shared across screens for the life of the process.
 */
public class Global {

    /**
     * The last WeChat auth code sent to the server, so a repeated callback with the same code
     * logs in only once.
     */
    public static String WxCode;
}
