/*
 * setParam must run before the shades react: until then content is null and scroll changes do
 * nothing. Only screenWidth, content and the two shades are kept from its arguments. Each scroll
 * change compares the offset and visible width with the content width to show or hide each shade.
 */
package external.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The scrolling row of channel columns: the shade on a side shows while more columns lie hidden
 * on that side.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private int screenWidth;
    private View content;
    private ImageView leftShade;
    private ImageView rightShade;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade,
                         ImageView rightShade, LinearLayout moreColumns, RelativeLayout column) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (content == null) {
            return;
        }
        // Content no wider than screenWidth has nothing hidden, so both shades go.
        if (content.getWidth() <= screenWidth) {
            leftShade.setVisibility(GONE);
            rightShade.setVisibility(GONE);
            return;
        }
        leftShade.setVisibility(l == 0 ? GONE : VISIBLE);
        // The right end is reached when offset plus visible width covers the content. With content
        // 1000, view 360 and offset 640, the right shade hides.
        rightShade.setVisibility(l + getWidth() >= content.getWidth() ? GONE : VISIBLE);
    }
}
