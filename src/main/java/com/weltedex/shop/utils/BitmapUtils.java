package com.weltedex.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.weltedex.shop.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * 0 gives grayscale and 1 leaves colours unchanged.
     */
    public static void setSaturation(ImageView view, int i) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(i);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        view.setColorFilter(colorMatrixColorFilter);
    }

    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float ww = 720f;
        float hh = 1280f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: 2160x1440 gives be = 3, and the decoder may round that down to a power of two.
        // A square image is scaled by its height.
        if (width > height && width > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (width / ww);
        } else if (width <= height && height > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (height / hh);
        }
        opts.inSampleSize = be;//设置缩放比例
        opts.inJustDecodeBounds = false;//重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Files of at most 500 KB are returned as is. Larger ones become a compressed copy with the
     * same name under the cache dir, e.g. an 800 KB file.
     */
    public static String zipImage(String path) {
        File file = new File(path);
        //1k
        long size = 1024;
        //500k
        int max = 500;
        long kb = file.length() / size;
        if (kb <= max) {
            return path;
        }
        String dest = BaseApp.getContext().getCacheDir().getAbsolutePath() + file.getAbsolutePath();
        compressImage(path, dest, max);
        return new File(dest).exists() ? dest : path;
    }

    /**
     * 质量压缩
     *
     * @param srcPath   图片路径
     * @param desPath   保存路径
     * @param maxKbSize 限定的最大大小,单位为KB
     */
    private static void compressImage(String srcPath, String desPath, int maxKbSize) {
        try {
            File destFile = new File(desPath);
            // An existing cache file with that name is kept and returned without recompressing.
            if (destFile.exists()) {
                return;
            }
            destFile.getParentFile().mkdirs();
            destFile.createNewFile();
            Bitmap bitmap = getBitmap(srcPath);
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);    // 质量压缩方法
            int kb = baos.toByteArray().length / 1024;
            // Each pass encodes at the current quality, then lowers it by 10. The file below is
            // therefore written 10 steps below the last quality that fit.
            while (kb > maxKbSize) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;//每次都减少10
                kb = baos.toByteArray().length / 1024;
            }
            // The written quality is floored at 60.
            if (quality < 60) {
                quality = 60;
            }
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);// 将压缩后的图片保存的本地上指定路径中
            } finally {
                fos.close();
            }
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
            new File(desPath).delete();
        }
    }
}
