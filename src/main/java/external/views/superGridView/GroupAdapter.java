package external.views.superGridView;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The data of a SuperHeaderGridView: groups shown numColumns to a line, each line a header view,
 * then the children of that line in a grid, then an optional footer.
 */
public abstract class GroupAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract Object getItem(int position);

    public abstract int getGroupCount();

    /**
     * The header of the line whose first group is groupPosition.
     */
    public abstract View getGroupHeaderView(int groupPosition, LayoutInflater inflater);

    public abstract View getGroupFooterView(int groupPosition, LayoutInflater inflater);

    public abstract int getChildCount(int groupPosition);

    public abstract View getGroupChildView(int groupPosition, int childPosition, LayoutInflater inflater);

    /**
     * The children shown under a line.
     */
    public abstract int getChildCount(int linePosition, int groupPosition);

    public abstract View getGroupChildView(int linePosition, int groupPosition, int childPosition,
                                           LayoutInflater inflater);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
