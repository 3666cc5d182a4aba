package external.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows the rows of an adapter as its children, for lists inside a scrolling
 * parent.
 */
public class LinearLayoutForListView extends LinearLayout {

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the children by the adapter's rows.
     */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    /**
     * Fills the layout only while it is empty, so a recycled row keeps the rows it shows.
     */
    public void setAdapterOnce(BaseAdapter adapter) {
        if (getChildCount() == 0) {
            setAdapter(adapter);
        }
    }
}
