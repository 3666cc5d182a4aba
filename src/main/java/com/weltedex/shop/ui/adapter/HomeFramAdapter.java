/*
 * Binds one full-width promotional image per row, sized from the screen width and loaded from a
 * resized URL. Tapping the image opens the item's Uri through LifeUtils.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.SubDataBean;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.List;

public class HomeFramAdapter extends BaseSimpleAdapter<SubDataBean> {
	public HomeFramAdapter(List<SubDataBean> list, Context ctx) {
		super(list, ctx);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_home_fram;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		View line_one = holder.getView(R.id.line_one);
		NetworkImageView special_activity_niv_one = (NetworkImageView) holder
				.getView(R.id.special_activity_niv_one);
		// Both views are made visible on every bind, so a reused row never stays hidden.
		line_one.setVisibility(View.VISIBLE);
		special_activity_niv_one.setVisibility(View.VISIBLE);

		final SubDataBean item = list.get(position);

		float w = ctx.getResources().getDisplayMetrics().widthPixels;

		// Height is (screen width + 20 dp) * 625 / 1562; at 1080 px and density 3 that is 1140 *
		// 625 / 1562, about 456.
		float h = (w + 20 * MyUtils.getDensity(ctx)) * 625 / 1562;

		int imageWidth = (int) w;
		int imageHeight = (int) h;
		special_activity_niv_one.getLayoutParams().height = imageHeight;
		if (!TextUtils.isEmpty(item.ImageUrl)) {
			String url = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x"
					+ imageHeight + ".jpg");
			url = Utils.getImageUrl(url);
			Utils.initImageViewFromMemoryByImageUrl(special_activity_niv_one,
					url, R.drawable.bg_listpage_placeholder);
			special_activity_niv_one
					.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.Uri,
							false));
		} else {
			// Without an image URL, the placeholder is shown and the click listener is removed, so
			// a reused row does not keep the previous item's link.
			special_activity_niv_one
					.setImageResource(R.drawable.bg_listpage_placeholder);
			special_activity_niv_one.setOnClickListener(null);
		}

		return convertView;
	};
}
