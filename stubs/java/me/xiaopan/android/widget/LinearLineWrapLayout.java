// Stand-in for xiaopan's LinearLineWrapLayout (me.xiaopan.android.widget, not served by any registry): the app only
// adds, removes and reads its children, and it lays them out in wrapped lines, which is what the FlowLayout
// stand-in does.
package me.xiaopan.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

public class LinearLineWrapLayout extends FlowLayout {

    public LinearLineWrapLayout(Context context) {
        super(context);
    }

    public LinearLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
