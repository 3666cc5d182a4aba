/*
 * Has no layout of its own. On first creation it launches the platform content picker. It then
 * copies each returned image into the cache directory and finishes with the list of copied file
 * paths. A cancelled pick or missing data finishes with RESULT_CANCELED. Images that fail to copy
 * are dropped, so a successful result can hold fewer paths than were picked, or none at all.
 */
package com.weltedex.shop.widget.crop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images through the platform's picker and returns them as local files under
 * "select_result" (the callers upload by path). "max_select_count" above 1 allows several;
 * the platform picker offers the camera where it can.
 */
public class MultiImageSelectorActivitys extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, because the picker launched
        // earlier is still pending and its answer will arrive in onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multi-select is only a request to the picker. The count limit is applied again when
            // the answer arrives.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max_select_count", 1) > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = getIntent().getIntExtra("max_select_count", 1);
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Example: with max 3 and six items picked, only the first three URIs are kept and the
            // rest are ignored.
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> result = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copy(uri);
            if (path != null) result.add(path);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A content URI has no path, so the image is copied into the cache dir.
     */
    private String copy(Uri uri) {
        // The name combines the current time and the URI's hash, so copies made in one run are
        // unlikely to collide. The .jpg suffix is used whatever the image's actual format is.
        File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        // Try-with-resources closes both streams on success and on failure. Any exception,
        // including one from a null input stream, is handled by returning null.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. The > 0 test also stops on a zero-byte
            // read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
