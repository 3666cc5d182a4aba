/*
 * Queries the external image store once, on the calling thread, for id, file path and folder name,
 * sorted by date added descending. One pass over the cursor fills both the combined directory and
 * the per-folder ones. The callback runs synchronously before the method returns. With a null
 * cursor it still receives a list holding only the empty combined directory.
 */
package com.weltedex.shop.utils;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.weltedex.shop.bean.entity.Photo;
import com.weltedex.shop.bean.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from MediaStore, newest first, grouped by folder. The first
 * directory is "所有图片" with every picture; the folders follow in the order their newest
 * picture comes.
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    public static void getPhotoDirs(FragmentActivity activity, PhotosResultCallback resultCallback) {
        PhotoDirectory all = new PhotoDirectory("所有图片");
        LinkedHashMap<String, PhotoDirectory> folders = new LinkedHashMap<String, PhotoDirectory>();
        // With no selection, every image row is read. The column indexes 0, 1 and 2 used below
        // depend on this projection order.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The same Photo object goes into its folder and into the combined directory,
                    // so a change made through one is seen in both.
                    Photo photo = new Photo(cursor.getInt(0), cursor.getString(1), false);
                    String folder = cursor.getString(2);
                    // LinkedHashMap accepts a null key, so images without a bucket name are
                    // grouped together under a directory named null.
                    PhotoDirectory directory = folders.get(folder);
                    if (directory == null) {
                        directory = new PhotoDirectory(folder);
                        folders.put(folder, directory);
                    }
                    directory.photos.add(photo);
                    all.photos.add(photo);
                }
            } finally {
                // The finally block closes the cursor even when reading a row or building a Photo
                // throws.
                cursor.close();
            }
        }
        List<PhotoDirectory> directories = new ArrayList<PhotoDirectory>();
        directories.add(all);
        directories.addAll(folders.values());
        resultCallback.onResultCallback(directories);
    }
}
