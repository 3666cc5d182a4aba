/*
 * Measure splits the children into lines by accumulated width and records each line's height, and
 * layout places them from those same lists, so layout depends on the last measure. A single line
 * can be chosen with showOnlyOneLine. The other lines are then left out of the height and laid out
 * at zero size, unless isShowingAllLine is true.
 */
package external.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping into lines. After showOnlyOneLine it shows just
 * that line, until isShowingAllLine is set again.
 */
public class FlowLayout extends ViewGroup {

    /**
     * A plain field: changing it calls no requestLayout, so it takes effect at the next measure
     * and layout.
     */
    public boolean isShowingAllLine;
    /**
     * -1 means no line has been chosen, which shows every line.
     */
    private int shownLine = -1;
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLinesSize() {
        return lines.size();
    }

    /**
     * The line that holds the child at the given index, -1 if none does.
     */
    public int onClickItemViewInLineIndex(int index) {
        // For an index out of range getChildAt gives null, which no line contains, so the result
        // is -1.
        View child = getChildAt(index);
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).contains(child)) {
                return i;
            }
        }
        return -1;
    }

    public void showOnlyOneLine(int lineIndex) {
        shownLine = lineIndex;
        requestLayout();
    }

    private boolean isShown(int line) {
        return isShowingAllLine || shownLine < 0 || line == shownLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child starts a new line only when the current one is non-empty, so a child wider
            // than the row still gets a line of its own. With 300 px available and widths 120, 120
            // and 100, the third child would make 340 and wraps.
            if (!line.isEmpty() && lineWidth + child.getMeasuredWidth() > width) {
                lines.add(line);
                lineHeights.add(lineHeight);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            if (isShown(i)) {
                height += lineHeights.get(i);
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                if (isShown(i)) {
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                    left += child.getMeasuredWidth();
                } else {
                    // Children of hidden lines get an empty box instead of being skipped, so they
                    // take no space and show nothing.
                    child.layout(0, 0, 0, 0);
                }
            }
            if (isShown(i)) {
                top += lineHeights.get(i);
            }
        }
    }
}
