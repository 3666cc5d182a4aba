// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, not served by any registry). AutoSize rescales
// the density to a design width that the app declares in its manifest; this app declares none, so the platform's
// own density is the right one and there is nothing to convert.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
