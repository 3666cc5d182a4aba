/*
 * Downloads a URL on a new thread into a named file in the app cache directory. It reports
 * progress, success with the file path, or a generic error through the callback. All callbacks run
 * on that worker thread.
 */
package com.weltedex.shop.manager;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.library.view.BaseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载.
 */
public class DownloadManager {

    /**
     * 在后台线程下载文件到缓存目录
     */
    public static void downLoad(final BaseActivity activity, final String downloadUrl, final String saveFileName, final CallBcak callBcak) {
        // The activity is only checked here. The download keeps running after the activity closes.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {

                try {//连接网络，写入进度到缓存文件
                    URL url = new URL(downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");//设置请求方法为GET
                    conn.setConnectTimeout(5 * 1000);//设置请求过时时间为5秒
                    conn.setReadTimeout(5 * 1000);//设置读取过时时间为5秒
                    InputStream inputStream = conn.getInputStream();//获取输入流
                    BufferedInputStream bis = new BufferedInputStream(inputStream);

                    // FileOutputStream truncates an existing file, so a repeated download with the
                    // same name replaces the earlier file.
                    File tempFile = new File(BaseApp.getContext().getCacheDir().getAbsoluteFile(), saveFileName);
                    FileOutputStream fo = null;
                    try {
                        fo = new FileOutputStream(tempFile);
                        byte datas[] = new byte[1024];
                        long total = 0;//记录读取进度
                        // getContentLength returns -1 when the server sends no length, so total
                        // may be -1 while current grows.
                        int count,totalSize = conn.getContentLength();
                        while ((count = bis.read(datas)) != -1) {
                            fo.write(datas, 0, count);
                            total += count;
                            if(callBcak != null) {
                                // Progress is reported after each chunk of up to 1024 bytes. A
                                // 3000-byte body gives reports of 1024, 2048 and 3000.
                                callBcak.onProgress(totalSize, (int) total);
                            }
                        }
                    } finally {
                        // The streams and connection are closed whether or not the copy loop
                        // throws, and the exception then reaches the outer catch.
                        if (fo != null) {
                            fo.close();
                        }
                        bis.close();
                        inputStream.close();
                        conn.disconnect();
                    }

                    // A file of zero bytes counts as a failure even if no exception was thrown.
                    if(tempFile.length()>0) {
                        if(callBcak != null) {
                            callBcak.onSuccess(tempFile.getAbsolutePath());
                        }
                    }else {
                        if(callBcak != null) {
                            callBcak.onError("下载失败");
                        }
                    }

                } catch (Exception e) {
                    // Connection errors, timeouts after 5 seconds and I/O errors all produce the
                    // same message.
                    if(callBcak != null) {
                        callBcak.onError("下载失败");
                    }
                }

            }
        }.start();

    }

    public interface CallBcak {

        void onError(String msg);

        void onProgress(int total, int cuurent);

        void onSuccess(String path);
    }


}
