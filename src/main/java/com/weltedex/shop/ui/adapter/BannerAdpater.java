/*
 * Shows one banner image per URL string in an item_banner row.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.utils.Utils;

import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class BannerAdpater extends BaseSimpleAdapter<String> {
	public static final String TAG = "BannerAdpater";

    public BannerAdpater(List<String> imageUrl,Context context) {
		super(imageUrl, context);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_banner;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
        NetworkImageView image = (NetworkImageView) holder.getView(R.id.banner);

        String url = list.get(position);
        // Each bound URL is logged at debug level.
        Log.d("BannerAdpater","Adapater:"+url);
        // An empty URL hides the image instead of loading it; otherwise Utils.getImageUrl turns
        // the stored string into the URL to load, the load is started with -1 as the last
        // argument, and the view is made visible.
        if(StringUtils.isEmpty(url)) {
            image.setVisibility(View.GONE);
        } else {
            Utils.initImageViewFromMemoryByImageUrl(image, Utils.getImageUrl(url), -1);
            image.setVisibility(View.VISIBLE);
        }
        return convertView;
	}

}
