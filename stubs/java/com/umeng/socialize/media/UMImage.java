// Plain stand-in for Umeng Share's UMImage (com.umeng.socialize.media, not served by any registry): an image by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }
}
