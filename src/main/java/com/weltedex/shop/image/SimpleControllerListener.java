/*
 * Logs each stage of a Fresco image request at debug level, with one fixed message per callback.
 */
package com.weltedex.shop.image;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.weltedex.shop.utils.LogUtils;

/**
 * 图片加载过程日志监听
 */
public class SimpleControllerListener implements ControllerListener<ImageInfo> {
    @Override
    public void onSubmit(String id, Object callerContext) {
        LogUtils.d("Fresco：onSubmit");
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        LogUtils.d("Fresco：onFinalImageSet");
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        LogUtils.d("Fresco：onIntermediateImageSet");
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        LogUtils.d("Fresco：onIntermediateImageFailed");
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Only the stage name is logged. The request id and the throwable are not, so the cause of
        // a failure does not appear in the log.
        LogUtils.d("Fresco：onFailure");
    }

    @Override
    public void onRelease(String id) {
        LogUtils.d("Fresco：onRelease");
    }
}
