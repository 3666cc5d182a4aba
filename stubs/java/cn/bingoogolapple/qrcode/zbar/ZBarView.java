// Stand-in for BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar, not served by any registry): the zbar camera
// scanner; with no camera it behaves as the QRCodeView stand-in does.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
