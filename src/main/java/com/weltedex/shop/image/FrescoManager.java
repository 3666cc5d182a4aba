package com.weltedex.shop.image;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads image URLs into SimpleDraweeViews; animated images play.
 */
public class FrescoManager {

    public static void load(SimpleDraweeView view, String url) {
        load(view, url, 0, 0, null);
    }

    /**
     * Decodes the image at about width x height pixels to save memory.
     */
    public static void load(SimpleDraweeView view, String url, int width, int height) {
        load(view, url, width, height, null);
    }

    public static void load(SimpleDraweeView view, String url, int width, int height, ControllerListener<ImageInfo> listener) {
        ImageRequest request = null;
        if (url != null) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            request = builder.build();
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(listener)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Loads the whole image and, once it is in, gives the view the image's aspect ratio, so a view
     * of given width shows the image uncut.
     */
    public static void loadFinal(final SimpleDraweeView view, String url) {
        load(view, url, 0, 0, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo != null && imageInfo.getHeight() > 0) {
                    view.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                }
            }
        });
    }
}
