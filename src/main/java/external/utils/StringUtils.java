/*
 * String checks and URL encoding for the older family's screens.
 */
package external.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Also true for text of spaces only.
     */
    public static boolean isBlank(String s) {
        // trim drops every character up to and including space, so tabs and newlines alone count
        // as blank too.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Null-safe and case-sensitive.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String utf8Encode(String s) throws UnsupportedEncodingException {
        // Encodes as form data, so a space becomes + rather than %20.
        return URLEncoder.encode(s, "UTF-8");
    }
}
