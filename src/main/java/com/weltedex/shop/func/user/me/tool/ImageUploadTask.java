/*
 * Uploads a PNG file as a multipart form on a background thread and returns the image path from
 * the JSON reply, or null. The constructor fixes where the file is and prepares the HTTP client,
 * the timestamp formatter and the random source. doInBackground builds a fresh upload name, posts
 * the file with the logged-in user's token and session headers, and reads InnerData.ImageFiles
 * from a 200 reply.
 */
package com.weltedex.shop.func.user.me.tool;

import android.os.AsyncTask;

import com.weltedex.shop.Conifg;
import com.weltedex.shop.manager.UserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ImageUploadTask extends AsyncTask<Void, Void, String> {

    /** Ok Http Client */
    private OkHttpClient okHttpClient;

    /** 上传文件路径 */
    private File parent;
    /**
     * File path: relative to parent when parent is set, otherwise used on its own.
     */
    private String uri;

    /** 上传图片文件名的年月日获取 */
    private SimpleDateFormat filenameFormat;
    /** 上传图片文件名的随机数 */
    private Random filenameRandom;
    /** 上传图片文件返回路径 */
    private String imageFiles;

    public ImageUploadTask(File parent, String uri) {
        this.parent = parent;
        this.uri = uri;

        this.okHttpClient = new OkHttpClient();

        this.filenameFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        this.filenameRandom = new Random();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // The upload name is a 17-digit timestamp followed by nextInt(999)+100, a number from
            // 100 to 1098. The result is a three- or four-digit suffix before ".png", which keeps
            // two uploads in the same millisecond apart in most cases.
            String filename = String.format("%s%d.png", filenameFormat.format(Calendar.getInstance(Locale.CHINA).getTime()), filenameRandom.nextInt(999) + 100);
            // Only the upload carries the generated name; the local file is read under its own
            // name.
            File file = parent == null ? new File(uri) : new File(parent, uri);
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("orderProId", "userface")
                    .addFormDataPart("type", "userface")
                    .addFormDataPart("file", filename, RequestBody.create(MediaType.parse("image/png"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(String.format("https://rest.%s.com/fileupload", Conifg.VARIABLE))
                    .header("ApiToken", "YOUR_API_TOKEN")
                    .header("User-Agent", String.format("AndroidNative/%s", "7.1.9"))
                    .header("UA", String.format("AndroidNative/%s", "7.1.9"))
                    .header("Authorization", String.format("Token %s", UserManager.getToken()))
                    .header("ustr", UserManager.getSessionId())
                    .post(body)
                    .build();
            // The response is closed once the body has been read.
            try (Response response = okHttpClient.newCall(request).execute()) {
                // Any other status leaves imageFiles unset, so the method returns null just as it
                // does on an exception.
                if (response.code() == 200) {
                    String text = response.body().string();
                    JSONObject jsonObject = new JSONObject(text);
                    // A reply without InnerData or ImageFiles throws, and the catch below returns
                    // null.
                    imageFiles = jsonObject.getJSONObject("InnerData").getString("ImageFiles");
                }
            }
        } catch (Exception e) {
            // Network, file and JSON failures all end here and come back as null.
            e.printStackTrace();
            return null;
        }
        return imageFiles;
    }
}
