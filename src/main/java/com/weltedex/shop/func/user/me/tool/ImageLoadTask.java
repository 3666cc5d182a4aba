/*
 * Fetches a URL with a new OkHttp client on a background thread and decodes the body into a
 * Bitmap. The bitmap is set on the view on the main thread, but only when decoding worked.
 */
package com.weltedex.shop.func.user.me.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image and shows it in the ImageView. On any failure the view keeps what it shows.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private String url;
    private ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response, and with it the body stream, once decoding is
        // done.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any other status, for example 304 or 404, returns null, so onPostExecute leaves the
            // view alone.
            if (response.code() == 200) {
                return BitmapFactory.decodeStream(response.body().byteStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
