package com.weltedex.shop;

/**
 * Build settings. The app ids are placeholders: no real keys ship with the code.
 */
public class Conifg {

    /**
     * Domain name part of the servers (the sp_variable setting), set by App.onCreate.
     */
    public static String VARIABLE;

    public static class WX {
        public static final String APP_ID = "YOUR_WX_APP_ID";
        public static final String SECRET = "YOUR_WX_SECRET";
    }

    public static class QQ {
        public static final String APPID = "YOUR_QQ_APPID";
        public static final String APPKEY = "YOUR_QQ_APPKEY";
    }
}
