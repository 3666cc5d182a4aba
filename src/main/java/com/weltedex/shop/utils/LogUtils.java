/*
 * Logging entry points whose bodies are empty, so every call has no effect.
 */
package com.weltedex.shop.utils;

public class LogUtils {
    public static void d(final String msg) {
    }

    public static void i(final String msg) {
    }

    public static void e(final String msg) {
    }

    public static void w(final String msg) {
    }
}
