// Plain stand-in for the QQ open SDK's QzoneShare (com.tencent.connect.share, not served by any registry): the key of
// a Qzone share's image list.
package com.tencent.connect.share;

public final class QzoneShare {

    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    private QzoneShare() {
    }
}
