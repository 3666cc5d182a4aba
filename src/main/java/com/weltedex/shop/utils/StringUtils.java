package com.weltedex.shop.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * A price without trailing zeros: 12.50 gives "12.5", 12.00 gives "12".
     */
    public static String deleteZero(double price) {
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * null gives "".
     */
    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /**
     * True for one or more digits only.
     */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /**
     * A byte count for people: 512 gives "512B", 1536 gives "1.5KB".
     */
    public static String convertFileSize(int size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return deleteZero(size / 1024.0) + "KB";
        }
        return deleteZero(size / (1024.0 * 1024)) + "MB";
    }
}
