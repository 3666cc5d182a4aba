package com.weltedex.shop.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files of the older family: the cache (through CleanMessageUtil) and downloaded files.
 */
public class FileUtils {

    public static String getTotalCacheSize(Context context) {
        return CleanMessageUtil.getTotalCacheSize(context);
    }

    public static void clearAllCache(Context context) {
        CleanMessageUtil.clearAllCache(context);
    }

    public static boolean fileExists(String dir, String fileName) {
        return new File(dir, fileName).exists();
    }

    /**
     * Saves the body of url as dir/fileName, then runs done if given. The file appears only once
     * complete, so fileExists never sees half a download.
     */
    public static void donwloadFile(String url, String dir, String fileName, Runnable done) throws IOException {
        File folder = new File(dir);
        folder.mkdirs();
        File part = new File(folder, fileName + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(new File(folder, fileName))) {
            throw new IOException("cannot save " + fileName);
        }
        if (done != null) {
            done.run();
        }
    }
}
