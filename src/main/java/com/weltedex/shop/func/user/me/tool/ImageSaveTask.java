/*
 * Writes a bitmap as a PNG file into a given directory on a background thread. It returns null on
 * success or the exception's text on failure, so a caller reads the result to tell the two apart.
 */
package com.weltedex.shop.func.user.me.tool;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaveTask extends AsyncTask<Void, Void, String> {

    private File parent;
    private String filename;
    private Bitmap bitmap;

    public ImageSaveTask(File parent, String filename, Bitmap bitmap) {
        this.parent = parent;
        this.filename = filename;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            File file = new File(parent, filename);
            // The stream is closed even if compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return null;
        } catch (Exception e) {
            // Any failure is returned as a message instead of being thrown.
            return e.toString();
        }
    }
}
