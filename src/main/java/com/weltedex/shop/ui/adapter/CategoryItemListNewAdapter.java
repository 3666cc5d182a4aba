/*
 * Builds category product rows on BaseSimpleAdapter, reading rows and context from the inherited
 * list and ctx fields. getView inflates item_categoryitem_list itself and fills the picture, name,
 * tags, prices, comment count and price tag. It leaves the layout's favorite, badge and edit-mode
 * views as they are. The picture size is recomputed on every bind.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.List;

/**
 * 分类Item
 */
public class CategoryItemListNewAdapter extends BaseSimpleAdapter<CategoryItemBean> {


    public CategoryItemListNewAdapter(List<CategoryItemBean> list, Context ctx) {
        super(list, ctx);

    }

    @Override
    public int getItemResource() {
        return 0;
    }



    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(
                    R.layout.item_categoryitem_list, null);
        }

        final CategoryItemBean item = list.get(position);

        NetworkImageView item_img_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_img_iv);
        item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView item_img_name_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_img_name_tv);
        TextView item_product_name_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_product_name_tv);
        TextView item_active_name_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_active_name_tv);
        TextView item_activity_price_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_activity_price_tv);
        TextView item_sales_price_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_sales_price_tv);
        TextView item_count_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_count_tv);
        TextView item_price_tag_tv = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.item_price_tag_tv);


        NetworkImageView status = com.weltedex.shop.bean.ViewHolder.get(convertView,
                R.id.status);
        // Unlike CategoryItemListAdapter, no 13 dp margin is subtracted here. Example: a width of
        // 1080 gives 313 × 1080 / 690 ≈ 489.9, truncated to 489, and the suffix _d1080x489.jpg.
        float width = MyUtils.getWidth(ctx);
        float height = 313 * width / 690;
        int imageWidth = (int) width;
        int imageHeight = (int) height;
        item_img_tv.getLayoutParams().width = imageWidth;
        item_img_tv.getLayoutParams().height = imageHeight;
        // Clears any tag left on a recycled picture view before the new image is requested.
        item_img_tv.setTag(null);

        if (!TextUtils.isEmpty(item.ImageUrl)) {
            // Every ".jpg" in the URL becomes the size suffix, and a URL without ".jpg" is used as
            // it is.
            String realUrl=item.ImageUrl.replace(".jpg","_d" + imageWidth + "x" + imageHeight + ".jpg");
            Utils.initImageViewFromMemoryByImageUrl(item_img_tv, realUrl,
                    R.drawable.bg_listpage_placeholder);

        } else {
            // Without a URL, the placeholder is shown instead of hiding the view, so every row
            // keeps its picture height.
            item_img_tv.setImageResource(R.drawable.bg_listpage_placeholder);
        }


        // Empty Appeal text hides the view so it takes no space.
        item_img_name_tv.setText(item.Appeal);
        if (TextUtils.isEmpty(item.Appeal)) {
            item_img_name_tv.setVisibility(View.GONE);
        } else {
            item_img_name_tv.setVisibility(View.VISIBLE);
        }

        item_product_name_tv.setText(item.Name);

        if (TextUtils.isEmpty(item.ActivityTag)) {
            item_active_name_tv.setVisibility(View.GONE);
        } else {
            item_active_name_tv.setVisibility(View.VISIBLE);
            item_active_name_tv.setText("" + item.ActivityTag);
        }

        // An ActivityPrice of 0 means no promotion, so only the regular price shows.
        if (item.ActivityPrice == 0) {
            item_activity_price_tv.setVisibility(View.GONE);
        } else {
            item_activity_price_tv.setVisibility(View.VISIBLE);
            item_activity_price_tv.setText("￥"
                    + MyUtils.floatToString(item.ActivityPrice));
        }

        // With a promotion, the regular price is greyed and struck through. The else branch
        // removes only that bit, which matters for recycled rows.
        if (item.ActivityPrice != 0) {
            item_sales_price_tv.setText("￥"
                    + MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.GRAY);
            item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            item_sales_price_tv.setText("￥"
                    + MyUtils.floatToString(item.SalePrice));
            item_sales_price_tv.setTextColor(Color.BLACK);
            item_sales_price_tv
                    .setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The resource label and the raw count are concatenated without a separator.
        item_count_tv.setText(ctx.getResources().getString(R.string.comment_count)
                + item.CommentCount);
        if (!TextUtils.isEmpty(item.PriceTag)) {
            item_price_tag_tv.setText(item.PriceTag);
            item_price_tag_tv.setVisibility(View.VISIBLE);
        } else {
            item_price_tag_tv.setVisibility(View.GONE);
        }
        return convertView;
    }
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        return null;
    }
}
