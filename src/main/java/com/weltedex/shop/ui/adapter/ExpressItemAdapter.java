/*
 * Lists delivery tracking entries as a vertical timeline, binding each entry's content and time.
 * The first row is marked as the current node, with a fixed highlight colour, a distinct icon and
 * no connecting line above it. Every other row uses black text, the inactive icon and a visible
 * upper line.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.ExpressBean;

import java.util.List;

public class ExpressItemAdapter extends BaseAdapter {

    private List<ExpressBean> list;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, so later changes to it appear after notifyDataSetChanged.
     */
    public ExpressItemAdapter(Context context, List<ExpressBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_express_info, null);
        }
        ExpressBean item = list.get(position);

        TextView contentTv = ViewHolder.get(convertView, R.id.contentTv);
        TextView timeTv = ViewHolder.get(convertView, R.id.timeTv);

        contentTv.setText(item.Content);
        timeTv.setText(item.Time);
        ImageView expressImgTag = ViewHolder.get(convertView, R.id.expressImgTag);
        View expressAboveLine = ViewHolder.get(convertView, R.id.expressAboveLine);
        ViewHolder.get(convertView, R.id.expressBelowLine);

        // Only position 0 gets the current-node style, so whichever entry comes first in the list
        // is shown as current. Both branches set colour, icon and line, so recycled rows carry
        // nothing over.
        if(position == 0){
            contentTv.setTextColor(Color.parseColor("#009c42"));
            expressImgTag.setImageResource(R.drawable.ic_currentnode);
            expressAboveLine.setVisibility(View.GONE);
        }else{
            contentTv.setTextColor(Color.BLACK);
            expressImgTag.setImageResource(R.drawable.ic_node_off);
            expressAboveLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


}
