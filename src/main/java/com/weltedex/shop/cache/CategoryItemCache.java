/*
 * Keeps one process-wide map from item id to CategoryItemBean, used as a cart, and flips each
 * stored item's isChose flag. Every instance method goes through getSingleton(), so all reads and
 * writes reach the same SparseArray whichever reference is used. addAll and addAllAndReflash merge
 * a list into that map and return the stored beans, so when an id is already present the caller
 * gets the cached bean, not its own.
 */
package com.weltedex.shop.cache;

import android.util.Log;
import android.util.SparseArray;

import com.weltedex.shop.bean.data.CategoryItemBean;

import java.util.ArrayList;

public class CategoryItemCache {
	public SparseArray<CategoryItemBean> cache;

	private static CategoryItemCache singleton;

	public static synchronized CategoryItemCache getSingleton() {
		if (singleton == null) {
			singleton = new CategoryItemCache();
		}
		return singleton;
	}

	private CategoryItemCache() {
		cache = new SparseArray<CategoryItemBean>();
	}

	/*
	 * 判断cart中是否存在某商品
	 */
	public boolean contain(int itemInfoId) {
		return getSingleton().cache.get(itemInfoId) != null;
	}
	
	public boolean contain(CategoryItemBean item) {
		return contain(item.ItemInfoId);
	}

	/*
	 * 将商品加入购物车
	 */
	public void add(CategoryItemBean item) {
		// SparseArray.append is fast when the key is larger than every existing key and otherwise
		// acts like put, so adding an id that is already stored replaces the stored bean.
		getSingleton().cache.append(item.ItemInfoId, item);
	}

	/*
	 * 将商品全部加入购物车，并返回加入的商品
	 */
	public ArrayList<CategoryItemBean> addAll(ArrayList<CategoryItemBean> items) {
		if (items == null) {
			return null;
		} else {
			ArrayList<CategoryItemBean> result = new ArrayList<CategoryItemBean>();
			for (CategoryItemBean item : items) {
				// For an id already in the map, the incoming bean is not stored; the cached bean
				// is what goes into the result.
				if (!contain(item)) {
					add(item);
					result.add(get(item));
				} else {
					item=get(item);
					result.add(get(item));
				}
			}
			return result;
		}
	}
	/*
	 * 将商品全部加入购物车，并返回加入的商品
	 * 并且刷新list状态
	 */
	public ArrayList<CategoryItemBean> addAllAndReflash(
			ArrayList<CategoryItemBean> choseItems) {
		if (choseItems == null) {
			return null;
		} else {
			ArrayList<CategoryItemBean> result = new ArrayList<CategoryItemBean>();
			for (CategoryItemBean item : choseItems) {
				// New and existing ids both end with isChose true, and the bean in the result is
				// always the cached one.
				if (!contain(item)) {
					item.isChose = true;
					add(item);
					result.add(get(item));
				} else {
					get(item).isChose=true;
					// The caller's bean is marked as well, so the list it came from shows the same
					// state as the cache.
					item.isChose=true;
					result.add(get(item));
				}
			}
			return result;
		}
	}

	/*
	 * 根据传进来的item的id来获取cart中的对应商品
	 */
	public CategoryItemBean get(CategoryItemBean item) {
		return getSingleton().cache.get(item.ItemInfoId);
	}
	
	/*
	 * 根据传进来的item的id来获取cart中的对应商品
	 */
	public CategoryItemBean get(int ItemInfoId) {
		return getSingleton().cache.get(ItemInfoId);
	}


	/*
	 * 改变购物车中商品的选中状态
	 */
	public void changeChoseState(CategoryItemBean item) {
		// Ids that are not in the map are ignored; only the cached bean's flag is inverted.
		boolean isChose = get(item) != null && get(item).isChose;
		if (get(item) != null) {
			get(item).isChose = !get(item).isChose;
		}
		boolean isChoseNow = get(item) != null && get(item).isChose;
		Log.e("ABC", cache.toString());
	}
	
	/*
	 * 改变购物车中商品的选中状态
	 */
	public void changeChoseState(int ItemInfoId) {
		if (get(ItemInfoId) != null) {
			get(ItemInfoId).isChose = !get(ItemInfoId).isChose;
		}
	}

	/*
	 * 改变商品的选中状态为false 主要用于一些特殊地方，比如订单确认
	 */
	public void changeToNotChose(CategoryItemBean item) {
		// This only clears the flag; the item stays in the map.
		if (get(item) != null) {
			get(item).isChose = false;
		}
	}


}
