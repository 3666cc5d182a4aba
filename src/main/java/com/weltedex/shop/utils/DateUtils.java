/*
 * Formats and parses date strings with a new SimpleDateFormat per call in the default locale and
 * time zone, and turns millisecond spans into unit-by-unit text. Depending on the method, a parse
 * failure gives 0, null or the unchanged input.
 */
package com.weltedex.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final String DATE_FORMATE_ALL = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMATE_yMdHmsS = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String getCurrentDate() {
        return getCurrentDate(DATE_FORMATE_yMdHmsS);
    }

    public static String getCurrentDate(String formate) {
        String time = "";
        SimpleDateFormat df = new SimpleDateFormat(formate);
        try {
            time = df.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long getTime(String sendTime) {
        long time = 0;
        // Input must follow the yyyy-MM-dd HH:mm:ss.SSS layout. Null or unparseable input is
        // caught and yields 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            time = format.parse(sendTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 字符串转化成为long型
     */
    public static long stringToLong(String strTime, String formatType) {
        Date date = stringToDate(strTime, formatType);
        // A failed parse maps to 0.
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * date类型转换为long类型
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 改变字符串显示的格式
     */
    public static String getNewDataString(String stringData, String currentParseType, String toParseType) {
        try {
            SimpleDateFormat currentParse = new SimpleDateFormat(currentParseType);
            Date currentDateType = currentParse.parse(stringData);
            SimpleDateFormat newParse = new SimpleDateFormat(toParseType);
            stringData = newParse.format(currentDateType);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringData;
    }

    /**
     * @param millis    毫秒
     * @param precision 精度
     */
    private static String millis2FitTimeSpan(long millis, int precision) {
        // A negative span or a non-positive precision gives null. A precision above 5 is capped at
        // 5 units.
        if (millis < 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        precision = Math.min(precision, 5);
        if (millis == 0) {
            // Zero is shown in the smallest unit allowed; for example, precision 4 gives "0" plus
            // the seconds unit.
            return "0" + units[--precision];
        }
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        // Walks the units from days down, taking whole counts and skipping any unit whose count is
        // zero. For example, 90061001 ms at precision 4 gives 1 day, 1 hour, 1 minute and 1
        // second, dropping the last millisecond. A positive span below the smallest allowed unit
        // gives an empty string.
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    public static String getTimeSpan(long millis) {
        // Precision 4 stops at seconds, so leftover milliseconds are dropped.
        return millis2FitTimeSpan(millis, 4);
    }
}
