package external.utils;

import com.weltedex.shop.utils.LogUtils;

/**
 * The older family's logger: each message goes to LogUtils with the logger's tag in front.
 */
public class MyLogger {

    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    public static MyLogger getLogger(String tag) {
        return new MyLogger(tag);
    }

    public void d(String msg) {
        LogUtils.d(tag + ": " + msg);
    }

    public void i(String msg) {
        LogUtils.i(tag + ": " + msg);
    }

    public void e(String msg) {
        LogUtils.e(tag + ": " + msg);
    }
}
