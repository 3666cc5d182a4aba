package com.weltedex.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to and from Base64 text, as the web pages send and receive them.
 */
public class Base64Utils {

    /**
     * JPEG bytes as one line of Base64, so the text fits in a JavaScript string.
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Takes plain Base64 or a data URL ("data:image/png;base64,..."), whose payload follows the
     * comma.
     */
    public static Bitmap stringToBitmap(String string) {
        byte[] bytes = Base64.decode(string.substring(string.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
