/*
 * Drives a sticky-header list in which each position is one parent category: getHeaderView shows
 * its name and getView lays its children out as a grid of cells in a table. setData and
 * setItemCountPerRow both trigger a refresh, and the column count decides where rows break and how
 * many blank cells pad the last row. Tapping a child cell posts a two-level category event on the
 * default EventBus carrying the parent and child index ids, so the screen reacts through its
 * subscribers.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryTwo;
import com.weltedex.shop.bean.response.ChildrenCategory;
import com.weltedex.shop.bean.response.ParentCategory;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent;
import external.eventbus.EventBus;
import external.views.NetworkImageView;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CategoryFixedTitleAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ParentCategory> datas;
    /**
     * Number of child cells per table row; getView divides by it, so it must stay above zero
     * whenever a parent has children.
     */
    private int itemCountPerRow = 4;

    public CategoryFixedTitleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setItemCountPerRow(int itemCountPerRow) {
        this.itemCountPerRow = itemCountPerRow;
        notifyDataSetChanged();
    }

    public int getItemCountPerRow() {
        return itemCountPerRow;
    }

    public void setData(ArrayList<ParentCategory> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh table is built on every call and convertView is not reused, so the grid always
        // matches the current column count and data.
        TableLayout layout = new TableLayout(context);
        layout.setStretchAllColumns(true);
        layout.setBackgroundResource(R.drawable.back_rect_green_gray);

        TableRow dr = null;
        LinearLayout childView;
        NetworkImageView childImage;
        TextView childName;
        final ParentCategory pc = datas.get(position);
        ArrayList<ChildrenCategory> children = pc.Children;
        if (children != null) {
            int childrenSize = children.size();
            ChildrenCategory childItem;
            for (int i = 0; i < childrenSize; i++) {
                // A new row starts at each multiple of the column count: with 4 per row, children
                // 0, 4 and 8 open rows, so 10 children fill three rows.
                if (i % itemCountPerRow == 0) {
                    dr = new TableRow(context);
                    dr.setPadding(3, 0, 0, 0);
                    layout.addView(dr);
                }

                // Inflated against the current row for its layout parameters but not attached; the
                // cell is added at the end of the iteration.
                childView = (LinearLayout) inflater.inflate(R.layout.item_super_grid_view_child_view, dr, false);
                childItem = children.get(i);
                childImage = (NetworkImageView) childView.findViewById(R.id.childImage);
                childName = (TextView) childView.findViewById(R.id.childName);
                childName.setText(childItem.Name);
                // The all-children entry uses a fixed drawable as background; other entries load
                // their icon from its URL, or fall back to the placeholder when Icon is empty.
                if (childItem.isAllChildCategory) {
                    childImage.setBackgroundResource(R.drawable.category_all);
                } else {
                    if (!TextUtils.isEmpty(childItem.Icon)) {
                        Utils.initImageViewFromMemoryByImageUrl(childImage, Utils.getImageUrl(childItem.Icon)
                                , R.drawable.bg_placeholder_weltedex);
                    } else
                        childImage.setImageResource(R.drawable.bg_placeholder_weltedex);
                }

                // A final copy is needed because childItem is reassigned each iteration and the
                // click listener must capture this cell's entry.
                final ChildrenCategory finalChildItem = childItem;
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        CategoryTwo cateTwo = new CategoryTwo();
                        cateTwo.parentItemIndexId = pc.ItemIndexId;
                        cateTwo.childItemIndexId = finalChildItem.ItemIndexId;
                        // The same event constant is reused, so its object is replaced with this
                        // click's ids just before posting.
                        MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CATEGORY_TWO_LEVEL;
                        evt.setObject(cateTwo);
                        EventBus.getDefault().post(evt);
                    }
                });

                dr.addView(childView);
            }
            // Pad the last row with empty cells so columns stay aligned
            int remainCount = childrenSize % itemCountPerRow;
            // With 10 children and 4 per row the remainder is 2, so two blank cells are added; an
            // exact multiple leaves the last row full and adds none.
            if (remainCount > 0)
                for (int i = 0; i < itemCountPerRow - remainCount; i++) {
                    childView = (LinearLayout) inflater.inflate(R.layout.item_super_grid_view_child_view, dr, false);
                    dr.addView(childView);
                }
        }
        return layout;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // Header views are recycled through a holder stored as the view's tag, so lookups by id
        // only happen on first inflation.
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.item_category_fixedtitle, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_category_title);
            holder.imageViewLeft = (ImageView) convertView.findViewById(R.id.iv_category_left);
            holder.imageViewRight = (ImageView) convertView.findViewById(R.id.iv_category_right);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        ParentCategory pc = datas.get(position);
        holder.textView.setText(datas.get(position).Name);
        String specialCode = pc.SpecialCode;

        // Only the new-arrival header shows the right arrow
        if ("NEWARRIVAL".equalsIgnoreCase(specialCode)) {
            holder.imageViewRight.setImageResource(R.drawable.ic_arrow_gray_right);
            holder.imageViewRight.setVisibility(View.VISIBLE);
        } else {
            // Hidden for every other code so a recycled header does not keep the arrow.
            holder.imageViewRight.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Using the position as header id gives each parent its own header; no two items are
        // grouped under one.
        return position;
    }

    class HeaderHolder {
        public TextView textView;
        public ImageView imageViewLeft;
        public ImageView imageViewRight;
    }

}
