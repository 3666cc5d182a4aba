/*
 * Pages over a list of views built elsewhere. instantiateItem adds the view at a position to the
 * pager's container and returns it as the page key, and destroyItem removes it again.
 */
package com.weltedex.shop.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Pages of the express screen: one prebuilt view per shipment.
 */
@EBean
public class ExpressInfoAdapter extends PagerAdapter {

	private List<View> views;

	public void setViews(List<View> views) {
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
