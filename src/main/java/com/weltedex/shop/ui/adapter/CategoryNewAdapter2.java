/*
 * Binds each category entry to a row with three banner strips and a nested item list, handling
 * view recycling itself through a holder stored as the row view's tag. A new row inflates the
 * layout and creates a holder. A recycled row reads its holder back and keeps that holder's item
 * adapter.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity;

import external.views.LinearLayoutForListView;
import external.views.ListViewForScrollView;

import java.util.List;

public class CategoryNewAdapter2 extends BaseAdapter {
	
	public List<CategoriesEntity> list;
	public Context ctx;
	
	public CategoryNewAdapter2(List<CategoriesEntity> list,Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		
		// A null list counts as zero rows, so getView is never asked for a position while the list
		// is null.
		return list!=null?list.size():0 ;
	}

	@Override
	public Object getItem(int position) {
		// Null is returned only for a null or empty list; a position past the end of a non-empty
		// list still reaches list.get and throws.
		return list!=null&&list.size()>0? list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderIn holderItem = null;
		if(convertView==null){
			// No parent is passed, so the root layout parameters from the row XML are not applied
			// at inflate time.
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_category_new, null);	
			holderItem = new ViewHolderIn();
			convertView.setTag(holderItem);
		}else {
			holderItem = (ViewHolderIn) convertView.getTag();
		}
		CategoriesEntity item = list.get(position);
		// These lookups run on every bind, including recycled rows whose holder already holds the
		// same views.
		holderItem.headBannerItem = (LinearLayoutForListView) convertView.findViewById(R.id.headBannerItem);
		holderItem.bannerItem = (LinearLayoutForListView) convertView.findViewById(R.id.bannerItem);
		holderItem.footBannerItem = (LinearLayoutForListView) convertView.findViewById(R.id.footBannerItem);
        holderItem.item_listviewItem = (ListViewForScrollView) convertView.findViewById(R.id.item_listviewItem);
        // The item adapter is built only on a holder's first use; later binds of the recycled row
        // reuse it with this row's items.
        if(holderItem.itemListViewAdapter==null){
        	holderItem.itemListViewAdapter = new CategoryItemListNewAdapter(item.Items, ctx);
        }else {
        	holderItem.itemListViewAdapter.setData(item.Items);
        }
        holderItem.item_listviewItem.setAdapter(holderItem.itemListViewAdapter);
		return convertView;
	}
	
	/**
	 * Holds one row's child views and its item adapter, so the adapter can outlive a single bind
	 * of the recycled row.
	 */
	public static class ViewHolderIn{
		CategoryItemListNewAdapter itemListViewAdapter;
        ListViewForScrollView item_listviewItem;
		LinearLayoutForListView headBannerItem;
        LinearLayoutForListView bannerItem;
        LinearLayoutForListView footBannerItem;
 
	}
}
