package external.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row whose content is wider than the row: its first part fills the row, the rest (the
 * delete button) lies beyond the right edge until openDelete slides it in. shrink slides back.
 */
public class SlideView extends HorizontalScrollView {

    public SlideView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            View first = ((ViewGroup) content).getChildAt(0);
            if (first.getLayoutParams().width != getMeasuredWidth()) {
                first.getLayoutParams().width = getMeasuredWidth();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * The row slides only through openDelete and shrink, not by dragging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public void openDelete() {
        smoothScrollTo(getChildAt(0).getWidth() - getWidth(), 0);
    }

    public void shrink() {
        scrollTo(0, 0);
    }
}
