/*
 * Renders daily post rows with title, publish date, an optional appeal line and a network image
 * whose height follows the screen width. A row with both an appeal and a link becomes clickable.
 * The click hands the link and the post's share data, serialized as JSON, to a jump listener.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.DailyPostResp;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import external.json.JsonHelper;
import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.List;

public class DailyPostAdapter extends BaseSimpleAdapter<DailyPostResp.DailyPostRespEntity> {
	private int imageWidth;
	private int imageHeight;
	public DailyPostAdapter(List<DailyPostResp.DailyPostRespEntity> list, Context ctx) {
		super(list, ctx);
		float width = MyUtils.getWidth(ctx);
		// Height keeps a 750:450 aspect, so a screen 1080 pixels wide gives 648 pixels.
		float height = width * 450f / 750f;
		imageWidth = (int) width;
		imageHeight = (int) height;
	}

	@Override
	public int getItemResource() {
		return R.layout.item_dailypost;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		final TextView itemTitle = (TextView)holder.getView(R.id.itemTitle);
		TextView itemTime = (TextView)holder.getView(R.id.itemTime);
		TextView itemAppear = (TextView)holder.getView(R.id.itemAppear);
		final NetworkImageView itemImage = (NetworkImageView)holder.getView(R.id.itemImage);
		final DailyPostResp.DailyPostRespEntity item = list.get(position);
		itemTitle.setText(item.Title);
		itemTime.setText(item.PublishDate);

		// The listener is cleared first so that a recycled row that was clickable for an earlier
		// post does not stay clickable for this one.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		if(!TextUtils.isEmpty(item.Appeal)){
			itemAppear.setVisibility(View.VISIBLE);
			itemAppear.setText(item.Appeal);

			String Uri = item.Uri;
			if(!TextUtils.isEmpty(item.Uri)){
				String otherString = "";
				if(item.Share != null){
					// Rewrites the share image link in place on the entity and then serializes the
					// share object. Without share data, an empty string is passed on.
					item.Share.imagelink = Utils.getImageUrl(item.Share.imagelink);
					otherString = JsonHelper.toJson(item.Share);
				}
				Log.d("Share",otherString);
				convertView.setOnClickListener(new LifeUtils.JumpClickListener(ctx, Uri, otherString, false));
			}
		}else{
			itemAppear.setVisibility(View.GONE);
		}

        // Only the height is forced here; the width comes from the layout.
        itemImage.getLayoutParams().height = imageHeight;
		final String imageUrl;
			imageUrl = Utils.getImageUrl(item.ImageUrl);
		Glide.with(ctx)
				.load(imageUrl)
				.placeholder(R.drawable.bg_listpage_placeholder)
				.error(R.drawable.bg_listpage_placeholder)
				.into(itemImage);

		return convertView;
	}
}
