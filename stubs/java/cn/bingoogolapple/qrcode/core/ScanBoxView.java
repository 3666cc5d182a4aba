// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode.core, not served by any registry): the scanner's
// overlay; here it only keeps the tip text the app reads and changes.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {

    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
