/*
 * Shows tab names from a list of TabBean and highlights the tab at index select with green text
 * and a visible underline. Tapping another tab moves select, rebinds all rows and asks the
 * fragment's presenter to scroll to that position. Binding the selected row also passes its bean
 * to the presenter's updateSelect.
 */
package com.weltedex.shop.func.start.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.db.TabBean;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class TabAdapter extends BaseAdapter<TabBean> {

    /**
     * Index of the highlighted tab, starting at the first tab. It is public, so a change made from
     * outside shows only after the data set is notified.
     */
    public int select = 0;
    RecommendFragment fragment;

    public TabAdapter(Context context) {
        super(context);
    }

    public void setFragment(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        TabBean bean = getItem(position);
        TextView textView = (TextView) holder.getView(R.id.tvName);
        textView.setText(bean.Name);

        // updateSelect runs every time the selected row is bound, including the rebind after a
        // click, not only when the selection changes. Exceptions from it are caught and printed.
        if (position == select) {
            textView.setTextColor(0xff78bc28);
            holder.setVisibility(R.id.line, View.VISIBLE);
            if (fragment != null) {
                try {
                    fragment.getPresenter().updateSelect(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            textView.setTextColor(0xff666666);
            holder.setVisibility(R.id.line, View.GONE);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; position is the value
                // captured when this row was bound.
                if (position != select) {
                    select = position;
                    notifyDataSetChanged();
                    fragment.getPresenter().smoothScrollToPosition(position);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.app_adapter_tab;
    }
}
