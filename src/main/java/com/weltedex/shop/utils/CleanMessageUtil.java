/*
 * Measures and empties the app's internal cache folder and, when one exists, the external one. The
 * size is summed recursively and formatted by MemoryUtils, and clearing walks the same trees
 * depth-first.
 */
package com.weltedex.shop.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders, internal and external.
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        // The external cache folder is null when external storage is unavailable, and is then left
        // out.
        if (external != null) {
            size += getFolderSize(external);
        }
        return MemoryUtils.format(size);
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            // A plain file counts its byte length, which ends the recursion.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when a folder can't be read, so that folder adds zero.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // Empties a subfolder first, because File.delete removes a directory only when it
                // is empty.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
