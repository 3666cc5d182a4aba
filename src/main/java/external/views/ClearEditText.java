/*
 * Subclasses the widget's ClearEditText unchanged, so layouts naming external.views.ClearEditText
 * get that same widget.
 */
package external.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older family's name for widget.androidui.ClearEditText.
 */
public class ClearEditText extends com.weltedex.shop.widget.androidui.ClearEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
