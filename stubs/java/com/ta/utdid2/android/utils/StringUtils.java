// Stand-in for the utdid library's StringUtils (com.ta.utdid2.android.utils; the served utdid jar lacks this class).
package com.ta.utdid2.android.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
