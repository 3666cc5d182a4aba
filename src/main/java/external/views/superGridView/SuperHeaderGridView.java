/*
 * Builds a flat vertical stack of views from the adapter rather than recycling any. build clears
 * everything and, for each line of numColumns groups, adds the header, rows of child views and the
 * footer. The line's first group index is passed to the adapter for all of them, and click
 * listeners bound on the way report positions through the one OnItemClickListener. The observer
 * registered in setAdapter reruns build on each notifyDataSetChanged.
 */
package external.views.superGridView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Groups in lines of numColumns. Each line shows the adapter's header view, whose direct children
 * are the line's groups in order, then the line's children in rows of numColumns, then the
 * footer. The view is rebuilt whenever the adapter's data changes.
 */
public class SuperHeaderGridView extends LinearLayout {

    public interface OnItemClickListener {
        void onGroupHeaderItemClick(int linePosition, int groupPosition);

        void onGroupFooterItemClick(int groupPosition);

        void onGroupChildItemClick(int groupPosition, int childPosition);
    }

    private GroupAdapter adapter;
    /**
     * Read only by build, so a change takes effect at the next setAdapter or data change.
     */
    private int numColumns = 1;
    private OnItemClickListener listener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public SuperHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(GroupAdapter adapter) {
        // The old adapter is unregistered so that its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        build();
    }

    private void build() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rounds up: 7 groups at 3 columns give (7 + 2) / 3 = 3 lines, starting at groups 0, 3 and
        // 6.
        int lineCount = (adapter.getGroupCount() + numColumns - 1) / numColumns;
        for (int line = 0; line < lineCount; line++) {
            final int linePosition = line;
            final int firstGroup = line * numColumns;
            View header = adapter.getGroupHeaderView(firstGroup, inflater);
            if (header instanceof ViewGroup) {
                ViewGroup cells = (ViewGroup) header;
                for (int k = 0; k < cells.getChildCount(); k++) {
                    // The header's k-th direct child stands for group firstGroup + k, so the
                    // header's children must follow the line's groups in order.
                    final int groupPosition = firstGroup + k;
                    cells.getChildAt(k).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGroupHeaderItemClick(linePosition, groupPosition);
                            }
                        }
                    });
                }
            }
            addView(header);
            int childCount = adapter.getChildCount(linePosition, firstGroup);
            LinearLayout row = null;
            for (int c = 0; c < childCount; c++) {
                // Every numColumns children start a new row whose weight sum is numColumns, so
                // each cell is one column wide even in a short last row: 5 children at 3 columns
                // give rows of 3 and 2 equal-width cells.
                if (c % numColumns == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(numColumns);
                    addView(row);
                }
                final int childPosition = c;
                View child = adapter.getGroupChildView(linePosition, firstGroup, c, inflater);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the line's first group, not the line index, together with
                            // the child's index within the line.
                            listener.onGroupChildItemClick(firstGroup, childPosition);
                        }
                    }
                });
                row.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            View footer = adapter.getGroupFooterView(firstGroup, inflater);
            // A null footer means the line has none.
            if (footer != null) {
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGroupFooterItemClick(firstGroup);
                        }
                    }
                });
                addView(footer);
            }
        }
    }
}
