/*
 * Binds banner entries to a layout with an image and two optional overlays. The image height is
 * set from the screen width at a fixed aspect ratio. A tap opens the banner's Uri only when the
 * banner has an image.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class CategoryBannerNewAdapter extends BaseSimpleAdapter<BannerBean> {


    public CategoryBannerNewAdapter(List<BannerBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_categoty_banner;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final BannerBean item = list.get(position);
        final NetworkImageView image = holder.getView(R.id.image);
        TextView caption = holder.getView(R.id.caption);
        TextView appear = holder.getView(R.id.appear);

        // Height is derived from screen width at a 313 to 690 ratio and truncated. For example, a
        // width of 1080 gives 1080 * 313 / 690 = 489.9, so the height is 489.
        image.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * 313f / 690f);
        if (!StringUtils.isEmpty(item.ImageUrl)) {
            Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(item.ImageUrl),
                    R.drawable.bg_listpage_placeholder);
            // The jump listener is attached only when an image URL exists. The else branch removes
            // it, so a recycled placeholder banner cannot open the previous item's Uri.
            image.setOnClickListener(new LifeUtils.JumpClickListener(image.getContext(), item.Uri, false));
        } else {
            image.setImageResource(R.drawable.bg_listpage_placeholder);
            image.setOnClickListener(null);
        }
        // Only visibility changes here: the caption shows when Appeal is non-empty, and the appear
        // view shows when CountdownTag is non-empty.
        if (TextUtils.isEmpty(item.Appeal)) {
            caption.setVisibility(View.GONE);
        } else {
            caption.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.CountdownTag)) {
            appear.setVisibility(View.GONE);
        } else {
            appear.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
