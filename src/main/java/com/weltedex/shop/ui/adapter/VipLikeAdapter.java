/*
 * Feeds a GridView with product cells: setData stores the item list and the grid, then triggers a
 * refresh, and getView fills a new or recycled cell for each item with its image, texts, tag and
 * prices. The injected context must be set and afterInject must run before getView, because
 * getView needs the inflater and the screen density created there. The pricing rows depend on the
 * activity price: a zero value shows the plain sale price, and any other value shows only the
 * activity price.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

//用grid
@EBean
public class VipLikeAdapter extends BaseAdapter {
    /**
     * Filled by the generated subclass, which sets it before calling afterInject.
     */
    @RootContext
    Context context;
    private LayoutInflater mInflater;
    private float density;
    private List<ItemInfoBean>  list;

    private GridView mGridView;

    public boolean isFirstEnter = true;
    private int mFirstVisibleItem;
    private int mVisibleItemCount;

    
    /**
     * Runs after the context is set; getView needs both mInflater and density, so until this runs
     * they are null and zero.
     */
    @AfterInject
    void afterInject() {
        mInflater = LayoutInflater.from(context);
        density = MyUtils.getDensity(context);
    }

    /**
     * Swaps in the whole list and keeps the grid that showImage searches for image views;
     * isFirstEnter is reset to true on every new data set.
     */
    public void setData(List<ItemInfoBean> data, GridView grid){
        isFirstEnter = true;
        mGridView = grid;
        list = data;
        notifyDataSetChanged();
    }

    /**
     * With a null list getCount reports zero, so the grid asks for no cells.
     */
    public void clearData(){
        list = null;
        notifyDataSetChanged();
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
        // A cell is inflated only when no recycled view is offered; each subview below is set on
        // every call, in both branches, so no values carry over from a reused cell.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_grid, null);
        }
        ItemInfoBean item = list.get(position);
        NetworkImageView item_img_tv = ViewHolder.get(convertView,R.id.item_img_iv);
        TextView item_img_name_tv = ViewHolder.get(convertView,R.id.item_img_name_tv);
        TextView item_product_name_tv = ViewHolder.get(convertView,R.id.item_product_name_tv);
        TextView item_active_name_tv = ViewHolder.get(convertView,R.id.item_active_name_tv);
        TextView item_activity_price_tv = ViewHolder.get(convertView,R.id.item_activity_price_tv);
        TextView item_sales_price_tv = ViewHolder.get(convertView,R.id.item_sales_price_tv);
        TextView item_count_tv = ViewHolder.get(convertView,R.id.item_count_tv);

        if (!StringUtils.isEmpty(item.ImageUrl)) {
            Utils.initImageViewFromMemoryByImageUrl(item_img_tv,Utils.getImageUrl(item.ImageUrl),R.drawable.bg_placeholder_weltedex);
        } else {
            item_img_tv.setImageResource(R.drawable.bg_placeholder_weltedex);
        }

        // The image is sized to half the screen width minus 30dp, with a 159:127 width-to-height
        // ratio; e.g. 1080px wide at density 3 gives 540 - 90 = 450px wide and 450*127/159 ≈ 359px
        // high.
        float width = ((float)context.getResources().getDisplayMetrics().widthPixels/2-30*density);
        float height = width*127/159;
        item_img_tv.getLayoutParams().height = (int)height;

        item_img_name_tv.setText(item.Appeal);
        item_product_name_tv.setText(item.Name);
        if(TextUtils.isEmpty(item.ActivityTag)){
            item_active_name_tv.setVisibility(View.GONE);
        }else {
            item_active_name_tv.setVisibility(View.VISIBLE);
            item_active_name_tv.setText(""+item.ActivityTag);
        }
        // A zero activity price means there is no promotion, so its row is hidden.
        if(item.ActivityPrice == 0f){
            item_activity_price_tv.setVisibility(View.GONE);
        }else {
            item_activity_price_tv.setVisibility(View.VISIBLE);
            item_activity_price_tv.setText("￥"+MyUtils.floatToString(item.ActivityPrice));
        }
        // With a promotion the sale price is styled grey and struck through but then hidden, so
        // only the activity price shows.
        if(item.ActivityPrice != 0f){
            item_sales_price_tv.setText("￥"+ MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.GRAY);
            item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            item_sales_price_tv.setVisibility(View.GONE);
        }else {
            item_sales_price_tv.setText("￥"+ MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.BLACK);
            // Clearing the strike-through flag drops any strike-through left from a recycled row.
            item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            item_sales_price_tv.setVisibility(View.VISIBLE);
        }
        // The comment count is always written but then hidden.
        item_count_tv.setText(context.getResources().getString(R.string.comment_count)+item.CommentCount);
        item_count_tv.setVisibility(View.GONE);
        return convertView;
    }


    /**
     * Walks the visible range of items and reloads each one's image into the view in the grid
     * whose tag equals the resolved URL, using the list-page placeholder.
     */
    private void showImage(int firstVisibleItem, int visibleItemCount) {
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            // Stops at the end of the list, for when the visible range runs past the last item.
            if(i>= list.size()) return;
            ItemInfoBean item = list.get(i);
            if (!StringUtils.isEmpty(item.ImageUrl)) {
                String imgUrl = Utils.getImageUrl(item.ImageUrl);
                NetworkImageView imagView = (NetworkImageView) mGridView.findViewWithTag(imgUrl);
                if (imagView != null) {
                    Utils.initImageViewFromMemoryByImageUrl(imagView, imgUrl, R.drawable.bg_listpage_placeholder);
                }
            }
        }
    }
}
