/*
 * Binds a list of CategoryItemBean entries to item_home_list rows. Each row shows either a section
 * header or a product card with image, appeal text, name, activity tag, prices, comment count,
 * price tag and a favorite icon. afterInject must run once context is set, because getView relies
 * on the inflater and image size it creates. setData and clearData swap the backing list and
 * refresh, and getCount, getItem and getView all read that list. Taps on the favorite icon go to
 * the registered CallBackOnNewArravel, after which the list is redrawn.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class NewArravelListAdapter extends BaseAdapter {

    @RootContext
    Context context;
    private LayoutInflater mInflater;
    /**
     * Backing rows, held by reference. Null counts as empty in getCount and getItem.
     */
    private ArrayList<CategoryItemBean> list;

    private DisplayMetrics dm;

    /**
     * Pixel size forced onto every row image; afterInject computes it once per context.
     */
    private int imageWidth, imageHeight;

    private ListView listview;

    private int mFirstVisibleItem;

    private int mVisibleItemCount;

    private boolean isFirstEnter = true;
    @AfterInject
    void afterInject() {
        mInflater = LayoutInflater.from(context);

        dm = context.getResources().getDisplayMetrics();

        // The image spans the screen width minus 13 dp, and its height keeps a 690:313 ratio. For
        // example, at 1080 px wide and density 3, width is 1080 - 39 = 1041 and height is 313 *
        // 1041 / 690 ≈ 472.22, truncated to 472.
        float width = dm.widthPixels - 13 * dm.density;
        float height = (313.0f * width) / 690.0f;

        imageWidth = (int) width;
        imageHeight = (int) height;
    }

    /**
     * Stores the new list and ListView, then notifies so every visible row is rebuilt from the new
     * data.
     */
    public void setData(ArrayList<CategoryItemBean> _list, ListView list_view) {
        this.listview = list_view;
        list = _list;
        isFirstEnter = true;
        notifyDataSetChanged();
    }

    public ArrayList<CategoryItemBean> getData() {
        return list;
    }

    public void clearData() {
        // With list null, getCount returns 0, so getView is not asked for any position.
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
        // The id is the position itself, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView keeps the previous item's view state, so each view below is set
        // again on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_list, null);
        }

        final CategoryItemBean item = list.get(position);
        NetworkImageView item_img_tv = ViewHolder.get(convertView,
                R.id.item_img_iv);
        item_img_tv.setScaleType(ScaleType.FIT_XY);
        TextView item_img_name_tv = ViewHolder.get(convertView,
                R.id.item_img_name_tv);
        TextView item_product_name_tv = ViewHolder.get(convertView,
                R.id.item_product_name_tv);
        TextView item_active_name_tv = ViewHolder.get(convertView,
                R.id.item_active_name_tv);
        TextView item_activity_price_tv = ViewHolder.get(convertView,
                R.id.item_activity_price_tv);
        TextView item_sales_price_tv = ViewHolder.get(convertView,
                R.id.item_sales_price_tv);
        TextView item_count_tv = ViewHolder.get(convertView, R.id.item_count_tv);
        TextView item_price_tag_tv = ViewHolder.get(convertView,
                R.id.item_price_tag_tv);
        TextView group = ViewHolder.get(convertView, R.id.group);
        View content = ViewHolder.get(convertView, R.id.content);

        int tag = item.tag;
        // Tag -1 marks a product card. Tag 0 gives a header with the weekly label, and any larger
        // tag gives the monthly label. Tags below -1 change neither view, so the row keeps
        // whatever visibility it had before.
        if(tag == -1) {
            group.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else if(tag >= 0) {
            group.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            group.setText(tag == 0 ? "最近一周新品" : "最近一月新品");
        }

        // The layout params are changed in place to the size from afterInject, so the image
        // follows the 690:313 box whatever the layout file says.
        item_img_tv.getLayoutParams().width = imageWidth;
        item_img_tv.getLayoutParams().height = imageHeight;

        // With an empty ImageUrl, the placeholder is set directly; otherwise it is passed to the
        // loader alongside the URL.
        if (!TextUtils.isEmpty(item.ImageUrl)) {
            Utils.initImageViewFromMemoryByImageUrl(item_img_tv,
                    Utils.getImageUrl(item.ImageUrl),
                    R.drawable.bg_listpage_placeholder);
        } else {
            item_img_tv
                    .setImageResource(R.drawable.bg_listpage_placeholder);
        }

        item_img_name_tv.setText(item.Appeal);
        item_product_name_tv.setText(item.Name);
        if (TextUtils.isEmpty(item.ActivityTag)) {
            item_active_name_tv.setVisibility(View.GONE);
        } else {
            item_active_name_tv.setVisibility(View.VISIBLE);
            item_active_name_tv.setText("" + item.ActivityTag);
        }

        // A zero ActivityPrice means there is no promotion, so the activity price is hidden and
        // the sale price is shown in black. A non-zero ActivityPrice shows the promotion price and
        // turns the sale price gray with a strike-through.
        if (item.ActivityPrice == 0) {
            item_activity_price_tv.setVisibility(View.GONE);
        } else {
            item_activity_price_tv.setVisibility(View.VISIBLE);
            item_activity_price_tv.setText("￥"
                    + MyUtils.floatToString(item.ActivityPrice));
        }

        if (item.ActivityPrice != 0) {
            item_sales_price_tv.setText("￥"
                    + MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.GRAY);
            item_sales_price_tv.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            item_sales_price_tv.setText("￥"
                    + MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.BLACK);
            // This clears any strike-through left from a recycled row and keeps the other paint
            // flags.
            item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags()
                    & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        item_count_tv.setText("评论:" + item.CommentCount);

        if (!TextUtils.isEmpty(item.PriceTag)) {
            item_price_tag_tv.setText(item.PriceTag);
            item_price_tag_tv.setVisibility(View.VISIBLE);
        } else {
            item_price_tag_tv.setVisibility(View.GONE);
        }

        final LinearLayout layout = ViewHolder.get(convertView, R.id.llChoseState);
        final TextView tvChoseState = ViewHolder.get(convertView, R.id.tvChoseState);
        final ImageView ivChoseState = ViewHolder.get(convertView, R.id.ivChoseState);
        // The image is the only thing that reflects isChose; the text is the same in both cases.
        if (item.isChose) {
            tvChoseState.setText(R.string.favorite);
            ivChoseState.setImageResource(R.drawable.i_choosed);
        } else {
            tvChoseState.setText(R.string.favorite);
            ivChoseState.setImageResource(R.drawable.i_unchoosed);
        }

        // The listener captures the item bound at this moment. Since setOnClickListener replaces
        // the previous one, a recycled row never fires for its old item.
        ivChoseState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // With no callback the tap does nothing. Otherwise the callback receives the item
                // id and its current isChose, and the redraw shows any change the callback made to
                // the items.
                if(callBack != null) {
                    callBack.choseCategory(item.ItemInfoId, item.isChose);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Receives favorite taps from rows; isChose is the item's state before the tap.
     */
    public interface CallBackOnNewArravel {
        void choseCategory(int itemId, boolean isChose);
    }

    public CallBackOnNewArravel callBack;

    public void setCallBack(CallBackOnNewArravel callBack) {
        this.callBack = callBack;
    }



}
