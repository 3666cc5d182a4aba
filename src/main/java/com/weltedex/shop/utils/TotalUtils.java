/*
 * Measures the time between start and end and logs it in milliseconds.
 */
package com.weltedex.shop.utils;

/**
 * 功能：统计
 */

public class TotalUtils {
    private static long startTime=0;
    public static void start(){
        startTime=System.currentTimeMillis();
    }
    public static void end(){
        long displayndedTime=System.currentTimeMillis();
        // If end runs without start, startTime is still 0 and the log shows the full epoch time.
        LogUtils.d("displayed App Start Time："+(displayndedTime-startTime));
    }
}
