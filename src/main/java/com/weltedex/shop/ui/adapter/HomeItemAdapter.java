/*
 * Builds the home page's top rows from a list of typed HomeData entries. Only the "banner" type
 * produces a carousel, a GallaryView kept in a BannerHolder tag so the view can be reused. Banner
 * image paths are prefixed with the image root URL. Only banners that have an image appear in the
 * carousel or answer taps. setData replaces the list and rebinds.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.data.HomeData;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import external.utils.StringUtils;
import external.views.GallaryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部轮播图的adapter
 */
public class HomeItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<HomeData> datas;

	public HomeItemAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public HomeItemAdapter(Context context, List<HomeData> datas) {
		this(context);
		this.datas = datas;
	}

	public void setData(List<HomeData> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (null == datas) ? (0) : (datas.size());
	}

	@Override
	public Object getItem(int position) {
		return (null == datas) ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("Home","Position:"+position);
		
		if (null == datas)
			return null;

		final HomeData data = datas.get(position);
		View view = convertView;
		// Only "banner" builds a view. Every other type returns an empty view.
		switch (data.Type) {
			case "banner": {
				BannerHolder holder;
				// A recycled view is reused only if it carries a BannerHolder tag; any other view,
				// such as the empty View made for other types, is replaced by a new inflation.
				if (null == view || !(view.getTag() instanceof BannerHolder)) {
					view = inflater.inflate(R.layout.view_gallaryview, parent,
							false);
					holder = new BannerHolder();
					holder.gallaryView = (GallaryView) view
							.findViewById(R.id.bannerImgs);
					view.setTag(holder);
				} else {
					holder = (BannerHolder) view.getTag();
				}
				holder.gallaryView.setVisibility(View.GONE);// 先隐藏
				// Auto-scroll every 4000 ms is switched back on at each bind, so a reused gallery
				// that earlier held two or fewer banners scrolls again when more arrive.
				holder.gallaryView.setAutoScroll(true);
				holder.gallaryView.setAutoScrollTime(4000);
				holder.gallaryView.setIsCustomWidHei(true);
				final ArrayList<BannerBean> bannerList = data.getBannerList();
				if (null != bannerList && bannerList.size() > 0) {
					// With one or two banners, the gallery gets a fixed count equal to the banner
					// count and does not scroll.
					if (bannerList.size() <= 2) {
						holder.gallaryView.imageCount = 2;
						holder.gallaryView.setAutoScroll(false);
						holder.gallaryView.isFixedCount = true;
						holder.gallaryView.fixedCount = bannerList.size();
					}

					String imageRootUrl = Utils.getImageUrl("");// 图片跟路径
					List<String> imgList = new ArrayList<String>();
					// imgList and imgBannerList are filled in the same order and skip the same
					// banners, so a gallery index matches the banner it shows. For banners A, B
					// (no image) and C, index 0 gives A and index 1 gives C.
					final List<BannerBean> imgBannerList = new ArrayList<BannerBean>();
					for (BannerBean bannerBean : bannerList) {
						if (!StringUtils.isEmpty(bannerBean.ImageUrl)) {
							imgList.add(imageRootUrl + bannerBean.ImageUrl);
							imgBannerList.add(bannerBean);
						}
					}
					holder.gallaryView
							.setOnItemClickLisnter(new GallaryView.OnItemClickLisnter() {
								@Override
								public void onItemClick(View v, int index) {
									// The tapped index is looked up among the banners that have an image.
									BannerBean data = imgBannerList
											.get(index);
									if (data != null)
										LifeUtils.jumpwhere(context,
												data.Uri, false);
								}
							});
					holder.gallaryView.setImageUrl(imgList);
					holder.gallaryView.setDefalutDisplyItem(0);
					// The gallery is shown only after its images and default item are set.
					holder.gallaryView.setVisibility(View.VISIBLE);
				} else {//没有数据的时候隐藏
					Log.d("Home","No data");
					holder.gallaryView.setVisibility(View.GONE);
				}
				break;
			}
			default:// 其它未定义类型
			{
				view = new View(context);
				break;
			}
		}

		return view;
	}

	/**
	 * Holds the gallery found once at inflation, so reused banner views skip findViewById.
	 */
	class BannerHolder {
		GallaryView gallaryView;
	}
}
